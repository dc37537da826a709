package it.h3g.areaclienti3;

import android.Manifest;
import android.view.View;
import it.h3g.areaclienti3.fragments.ActionableFragment;
import it.h3g.areaclienti3.fragments.contactus.SharlockFragment;
import it.h3g.areaclienti3.permissions.PermissionHelper;

class PagerItemClickListener implements View.OnClickListener {
	
	final PagerActivity pagerActivity;
	
	PagerItemClickListener(PagerActivity pagerActivity) {
		this.pagerActivity = pagerActivity;
	}
	
	/**
	 * Gestione del click sui modulo della Pager (stesso evento anche per l'apertura di una news nella pager)
	 */
	@Override
	public void onClick(View view) {
		/*
		 * LOADING OVERLAY
		 * Nel momento in cui viene cliccato un modulo della pager
		 * l'overlay di loading deve essere nascosto
		 */
		pagerActivity.hideLoadingOverlay();
		
		// reload della sezione impostata come current
		pagerActivity.reloadCurrentSection();
		
		/*
		 * ACTIONABLEFRAGMENT
		 * Se il fragment è di tipo actionable reagisco all'accesso ad una nuova action
		 */
        if (pagerActivity.pageFragments.get((Integer) view.getTag()) instanceof ActionableFragment && pagerActivity.pageFragments.get((Integer) view.getTag()) != null) {
        	((ActionableFragment) pagerActivity.pageFragments.get((Integer) view.getTag())).onActionRequested();
        }
		
        // SharlockFragment opens only with READ_PHONE_STATE; other fragments open directly.
        if (pagerActivity.pageFragments.get((Integer) view.getTag()) instanceof SharlockFragment) {
        	
        	// Position is captured here so the permission callback can open the same fragment
        	// later.
        	int position = (Integer) view.getTag();
	        // Stale arguments are cleared before showing, as in the non-Sharlock branch.
	        if (pagerActivity.getPageFragment((Integer) view.getTag()).getArguments() != null) {
				pagerActivity.getPageFragment((Integer) view.getTag()).getArguments().clear();
	        }
            
			// prima di aprire il fragment viene verificato il permesso di lettura dello stato del telefono
			if (!PermissionHelper.isGranted(pagerActivity.context, Manifest.permission.READ_PHONE_STATE)) {
				// When permission is missing, the fragment opens from PhoneStatePermissionCallback
				// and not here.
				PermissionHelper.requestPermissions(pagerActivity.context, new PhoneStatePermissionCallback(this, position),
						new String[] { Manifest.permission.READ_PHONE_STATE }, true, new int[] { R.string.sharlock_permission_title }, true, new int[] { R.string.sharlock_permission_message });
			} else {
				pagerActivity.showFragmentAt(position);
				pagerActivity.slidingMenu.close();
			}
				
		} else{
				
			/*
			 * Nel momento in cui viene richiesta l'apertura di un fragment
			 * dal sidebar il relativo bundle deve essere pulito
			 * dai dati precedentemente inseriti
			 */
			if (pagerActivity.getPageFragment((Integer) view.getTag()).getArguments() != null) {
				pagerActivity.getPageFragment((Integer) view.getTag()).getArguments().clear();
		    }
		
			// apre il fragment associato al modulo della Pager cliccato dall'utente
		    pagerActivity.showFragmentAt((Integer) view.getTag());
			
			/*
			 * CHIUSURA SLIDING MENU
			 * Quando viene aperto un fragment il sidebar viene chiuso
			 */
			pagerActivity.slidingMenu.close();
		
		}	
	}
	
}
