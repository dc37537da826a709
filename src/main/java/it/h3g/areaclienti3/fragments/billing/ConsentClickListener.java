/*
 * Opens a consent page from the email detail screen: each click builds a new PageFragment whose
 * arguments name the page to show and mark the caller as billings, then pushes it through
 * openNewFragment.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.os.Bundle;
import android.view.View;

import it.h3g.areaclienti3.fragments.PageFragment;

class ConsentClickListener
  implements View.OnClickListener
{
  final EmailDetailFragment fragment;
  
  ConsentClickListener(EmailDetailFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public void onClick(View view)
  {
    PageFragment consentPage = new PageFragment(2131232292);
    Bundle args = new Bundle();
    args.putString("page", "manifestazione_consenso_conto3");
    args.putString("from", "billings");
    consentPage.setArguments(args);
    this.fragment.openNewFragment(consentPage);
  }
}
