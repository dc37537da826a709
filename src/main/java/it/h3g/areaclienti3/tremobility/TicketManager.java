package it.h3g.areaclienti3.tremobility;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.customview.ViewPagerCustom;
import it.h3g.areaclienti3.tremobility.model.ContainerBuyTicket;
import it.h3g.areaclienti3.tremobility.model.PrezzoTicket;
import it.h3g.areaclienti3.tremobility.model.TreMobTicket;

/**
 * classe statica che usiamo per la 
 * gestione del fragment
 */
public class TicketManager {
	
	/* costante che rappresenta la lista dei ticket */
	public static final int TICKET_FRAGMENT = 1;
	/* costante che rappresenta la lista delle aree */
	public static final int AREA_FRAGMENT = 2;
	/* costante che rappresenta BuyTicket */
	public static final int BUY_TICKET = 3;
	/* costante che rappresenta le settings */
    public static final int SETTINGS = 4;
    /* costante che rappresenta la browser view */
	public static final int BROWSER = 5;
	/* costante che usiamo per fare la home del fragment */
	public static final int DROP_BACKSTACK = 0;
	/* costante che usato per preservare il fragment nel backstack */
	public static final int PRESERVE_BACKSTACK = 1;
	/* costante per il ritorno nel backstack */
	public static final int MOVE_TO_TICKET_LIST = 2;
	
	
	/* il task che abbiamo avviato per la richiesta del ticket */
	private TicketLoadTask loadTask;
	/* l'ultimo bundle che abbiamo passato al layout contenitore */
	private static Bundle pendingState;
	/* il dato del ticket */
	private static ContainerBuyTicket ticketData;
	

	/**
	 * Facciamo set del dato del ticket
	 */
	public static void setTicketData(ContainerBuyTicket data){
		// Static, so it outlives fragments. BaseTicketFragment also restores it after recreation.
		ticketData = data;		
	}
	
	/**
	 * Get del dato del ticket
	 */
	public static ContainerBuyTicket getTicketData(){
		return ticketData;
	}
	
	/**
	 * Setto lo stato che mi serve per far si che si riattacchi 
	 */
	public static void setPendingState(Bundle state){
		pendingState = state;
	}
	
	/**
	 * ritorna il pending state ma lo azzera
	 */
	public static Bundle consumePendingState(){
		// One-shot handoff: returns a copy and clears the stored bundle, so only the first caller
		// receives it.
		Bundle state = null;
		if(pendingState != null){
			state = (Bundle)pendingState.clone();
			setPendingState(null);
		}else{
			state = pendingState;
		}
		return state;
	}	
	
	/**
	 * Questo cancella il task; true se non era ancora finito
	 */
	public boolean cancelLoading(){		
		boolean running = loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED;
		if(loadTask != null) loadTask.cancelTask();
		return running;
	}
	
	/**
	 * Facciamo lo start di un task che riempie i dati del ticket
	 */
	public void startLoading(FragmentActivity context){
		// stato di partenza: 1 nessuna selezione, 2 città salvata, 3 ticket salvato
		int status = 1;
		
		// Status 3 wins over 2: a saved ticket counts even when a city is also saved. With nothing
		// saved, status stays 1.
		if(TicketPrefs.getTicket(context) != null){
			
			status = 3;
		}else if(TicketPrefs.getCity(context) != null){
			status = 2;
		}
		
		 loadTask = new TicketLoadTask(context, status);
		 loadTask.execute();		 
	}
	
	
	/**
	 * rende visibile il frameLayout (fragment) e nasconde il viewPager
	 */
	public static void showFrameView(FragmentActivity context){
		// Views are toggled only when the activity layout has both the pager and the content
		// frame.
		ViewPagerCustom mPager = (ViewPagerCustom) context.findViewById(R.id.pager);
		FrameLayout fragContainer = (FrameLayout) context.findViewById(R.id.content_frame);
		
		if(mPager != null && fragContainer != null){
			mPager.setVisibility(View.GONE);
			fragContainer.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * utilizzo il codice per effettuare il cambio di fragment;
	 * operationCode è il flow step del fragment chiamante, toCode quello
	 * che viene assegnato al nuovo fragment
	 */
	public static void navigate(FragmentActivity context, int fromCode, int operationCode, int toCode, Bundle bundle){
		
		 // fromCode is the screen to open. Settings and browser always push a new fragment and
		 // ignore the caller's flow step.
		 if(fromCode == SETTINGS || fromCode == BROWSER){
			
			 showFragment(context, fromCode, toCode, bundle);
		}else{
				
			// Example: a caller with flowStep MOVE_TO_TICKET_LIST passing a toCode other than
			// MOVE_TO_TICKET_LIST goes back via popToRoot. An unmatched pair does nothing.
			switch(operationCode){
				case DROP_BACKSTACK:
					showFragment(context, fromCode, toCode, bundle);
				break;			
			case PRESERVE_BACKSTACK:
				
				if(toCode == MOVE_TO_TICKET_LIST){
					popToRoot(context, bundle);			
				}else if(toCode == PRESERVE_BACKSTACK){
					showFragment(context, fromCode, toCode, bundle);
				}	
			
			break;
		 
			case MOVE_TO_TICKET_LIST: 
			
				if(toCode == MOVE_TO_TICKET_LIST){
					showFragment(context, fromCode, toCode, bundle);
				}else{
					popToRoot(context, bundle);
				}			
			
			break;
			
			}
		
		}
		
	}
	

	
	/**
	 * muove al livello superiore
	 */
	private static void popToRoot(FragmentActivity context, Bundle bundle){
		// The bundle becomes pending state, so the fragment that resumes next consumes it in
		// restoreState.
		FragmentManager fragmentManager = context.getSupportFragmentManager();
		//setto il pending state e faccio il pop del backstack
		setPendingState(bundle);					
		fragmentManager.popBackStack();
	}
	
	
	private static void showFragment(FragmentActivity context, int fromCode, int toCode, Bundle bundle){
		
		FragmentTransaction transaction = context.getSupportFragmentManager().beginTransaction();			
		// fragmentCode maps each screen code to its tag, for example AREA_FRAGMENT to "ST" with
		// TicketDetailFragment2.
		BaseTicketFragment newFragment = null;
		String fragmentCode = "";
		
		switch(fromCode){
			case TICKET_FRAGMENT:
				newFragment = new TicketListFragment();
				fragmentCode = "TF";
			break;
			case TicketManager.AREA_FRAGMENT:
				newFragment = new TicketDetailFragment2();
				fragmentCode = "ST";
			break;
			case TicketManager.BUY_TICKET:			
				newFragment = new TicketDetailFragment();
				fragmentCode = "BT";
			break;
			case TicketManager.SETTINGS:
				newFragment = new SettingsFragment();
				fragmentCode = "SETT";
			break;
			case TicketManager.BROWSER:
				fragmentCode = "BROWSE";
				newFragment = new BrowseFragment();
			break;

		} 		
		//setto il pending state
		setPendingState(bundle);				
		transaction.replace(R.id.content_frame, newFragment, fragmentCode);			
				
		transaction.addToBackStack(fragmentCode);
		// The new fragment receives toCode as its flow step. For example, PRESERVE_BACKSTACK gives
		// 1.
		newFragment.setFlowStep(toCode);
		transaction.commit();
		
	}
	
	
	public static void showMessage(FragmentActivity activity, int errorCode){
		// The activity must be a PagerActivity. Only ERROR_NO_CONNECTION picks the connection
		// text; every other code gets the generic text.
		PagerActivity pagerActivity = (PagerActivity) activity;

        String description = errorCode == TicketLoadTask.ERROR_NO_CONNECTION ? activity.getResources().getString(R.string.error_connection) : activity.getResources().getString(R.string.error_generic);
		pagerActivity.showIconMessage(description, 1);
	}

    /**
     * Checks the saved city and ticket against the loaded ticket data, drops prefs entries that no
     * longer match, and reports whether the city is still usable.
     */
    public static boolean isSelectionValid(Context context){
        String ticketId  = TicketPrefs.getTicket(context);

        String cityId = TicketPrefs.getCity(context);

        // senza città salvata la selezione è valida
        if(cityId == null){
            return true;
        }

        boolean isValid = true;

        TreMobTicket city = null;
        PrezzoTicket usableTicket = null;

        for(TreMobTicket k : ticketData.getTicketing()){
            if(k.getCodice().equalsIgnoreCase(cityId)){
                city = k;
                break;
            }
        }

        if(ticketId != null && city != null){
            for(PrezzoTicket _k : city.getPrezzi()){
                // The key is rebuilt as code + "_" + SMS text, the format saveSelection stores.
                if((city.getCodice() + "_" + _k.getSmstext()).equalsIgnoreCase(ticketId)){
                    usableTicket = _k;
                    break;
                }
            }
        }

        // An absent or unmatched ticket is removed, and the result still holds if the city was
        // found.
        if(usableTicket == null) {
            TicketPrefs.removeTicket(context);
            isValid = city != null;
        }

        // A city missing from the data is removed, and the result is false. Its ticket was already
        // removed above.
        if(city == null) {
            TicketPrefs.removeCity(context);
            isValid = false;
        }

        return isValid;
    }

}
