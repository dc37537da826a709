package it.h3g.areaclienti3.fragments.billing;

import android.os.Bundle;
import android.view.View;

import it.h3g.areaclienti3.fragments.PageFragment;

/**
 * Opens the consent page from the billing section. The page key and "billings" as origin travel as
 * the new PageFragment's arguments.
 */
class ConsentClickListener
  implements View.OnClickListener
{
  final EmailDetailFragment fragment;
  
  ConsentClickListener(EmailDetailFragment paramEmailDetailFragment)
  {
    this.fragment = paramEmailDetailFragment;
  }
  
  public void onClick(View paramView)
  {
    PageFragment localPageFragment = new PageFragment(2131232292);
    Bundle localBundle = new Bundle();
    localBundle.putString("page", "manifestazione_consenso_conto3");
    localBundle.putString("from", "billings");
    localPageFragment.setArguments(localBundle);
    this.fragment.openNewFragment(localPageFragment);
  }
}
