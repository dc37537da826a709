/*
 * Checks which premium SMS services a given MSISDN subscribes to, and deactivates one or several
 * of them, through the same portal endpoint. Each call sends form parameters with HttpClientUtil,
 * parses the XML reply with XmlParser, and reports the outcome as a Bundle holding either "result"
 * or "error". deactivateAllSmsPremium calls deactivateSmsService once per listed service and
 * reduces the per-service results to one overall code. Failures carry translated text under
 * "remoteError" and a code under "remoteCode".
 */
package it.h3g.areaclienti3.remoteservice.action;

import android.content.Context;
import android.os.Bundle;

import it.h3g.areaclienti3.data.InvoiceInfo;
import it.h3g.areaclienti3.data.InvoiceList;
import it.h3g.areaclienti3.util.HttpClientUtil;
import it.h3g.areaclienti3.util.ServiceOption;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.xml.XmlParser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SmsPremiumActions{

    private Context context;
    private Utils helper;
    private HttpClientUtil httpClient;
    
    public SmsPremiumActions(Context context) {
        this.context = context;
        this.helper = new Utils( context );
        this.httpClient = new HttpClientUtil(context);
    }

    /**
     * Kept as a public wrapper over the fetch. No caching is applied.
     */
    public Bundle checkSmsPremium(Bundle param ) {
        
        return fetchSmsPremium( param );
    }
    
    private Bundle fetchSmsPremium( Bundle param ){
        
        Utils.logInfo( "SmsPremiumAction", "WS SmsPremium start..." );
        Bundle result = new Bundle();
        String smsMsisdn = param.getString("msisdn");
        Map<String,String> requestParam = new HashMap<String, String>();
        requestParam.put("msisdn", smsMsisdn);
        try {
            
        	InvoiceList invoice;
            
        	String  xmlRsult = httpClient.sendRequest("https://portal.example/widget/Servizi/services/smspremium", requestParam, 0);
        	
        	XmlParser xmlParser = XmlParser.getInstance();
        	// getBytes uses the platform default charset to turn the reply text back into bytes
        	// for the parser.
        	InputStream inputStream = new ByteArrayInputStream(xmlRsult.getBytes());
    		
        	invoice = xmlParser.parseServices(inputStream);
            
        	inputStream.close();
        	
            Bundle resultB = new Bundle();

        	resultB.putSerializable("smsPremium", invoice );
        	
        	if(invoice != null  ){
        		// A non-null result code other than "08" is an error. A null code or "08" is a
        		// success, with the parsed list nested in a sub-Bundle under "smsPremium". For
        		// example, a code of "00" yields an error.
        		if( invoice.getResultCode() != null && !invoice.getResultCode().equals("08")) 
					result.putString("error", "errore" );	
				else
					result.putBundle("result", resultB );
						
        		
        	}else{
        		result.putString("error", "errore" );
        	}
		} catch (Exception e) {
			result = helper.handleException( e, result );
		}
        
        Utils.logInfo( "SmsPremiumAction", "WS SmsPremium end..." );
        
        return result;
    }
    
    public Bundle deactivateSmsPremium(Bundle param) {
    	
    
    	return deactivateSmsService( param.getString("msisdn"), param.getString("deactive"), 
    								 param.getString("servizioName"), param.getString("servizioID"));    	
    }

    	
    private Bundle deactivateSmsService( String smsMsisdn, String deactive, String servizioName, String servizioId  ) {
        
        Utils.logInfo( "SmsPremiumAction", "WS Deactive SmsPremium start..." );
        Bundle result = new Bundle();

        Map<String,String> requestParam = new HashMap<String, String>();
        requestParam.put("msisdn", smsMsisdn);
        requestParam.put("deactive", deactive);
        
        try {
        	// The service name is URL-encoded in UTF-8. If encoding throws, for example because
        	// the name is null, the raw value is sent instead.
        	requestParam.put("servizioName", URLEncoder.encode( servizioName, "UTF-8"));
        } catch(Exception e) {
        	  requestParam.put("servizioName", servizioName);
        }
        	
        requestParam.put("servizioID", servizioId );
        
        try {
        	
        	String  xmlRsult = httpClient.sendRequest("https://portal.example/widget/Servizi/services/smspremium", requestParam, 0);
        	
        	XmlParser xmlParser = XmlParser.getInstance();
        	InputStream inputStream = new ByteArrayInputStream(xmlRsult.getBytes());

        	String responseCode = xmlParser.parseStatusCode(inputStream);
            
        	inputStream.close();
        	
            Bundle resultB = new Bundle();
            
        	resultB.putString("responseDeactiveSms", responseCode );
        	
        	// Stays -1 when the status code is null or not numeric, so those replies count as
        	// failures. Only a code that parses to 0, such as "0" or "00", counts as a success.
        	int nResponseCode = -1;
        	
	        if ( responseCode != null ) {
		        try {
			     	nResponseCode = Integer.parseInt( responseCode )	;
			    } catch( NumberFormatException e ) {
		     		
		     	}	
	        }
				 
				if (nResponseCode!=0){
					result.putString("error", "errore" );
					// A failed deactivation gets the translated DEACTIVE_FAILED message and the
					// matching code. deactivateAllSmsPremium checks only for the presence of
					// "error".
					result.putString("remoteError", ServiceOption.translate("DEACTIVE_FAILED", "error_SmsPremium", "transcodifica"));
                    result.putString("remoteCode", "DEACTIVE_FAILED");
				}
				else {
					result.putBundle("result", resultB );
				}
			
		}catch (Exception e) {
			result = helper.handleException( e , result );
		}
       
        Utils.logInfo( "SmsPremiumAction", "WS Deactive SmsPremium end..." );
        
        return result;
    }
    
    @SuppressWarnings("unchecked")
	public Bundle deactivateAllSmsPremium(Bundle param) {

    	Bundle result = new Bundle();
    	String tel = param.getString("msisdn");
	 	String deactive  = param.getString("deactive");
	 	boolean almostOneNoError=false;
	 	boolean isFirstError=true;
	 	// The list must be present under "listToDeactive". A missing list makes the loop below
	 	// throw, because this method has no try block.
	 	ArrayList<InvoiceInfo> listServicesToUnsub = (ArrayList<InvoiceInfo>) param.get("listToDeactive");
 		
 		for (InvoiceInfo item : listServicesToUnsub) {
 			
 			// Each item's invoice number is sent as the service name and its count as the service
 			// id. Items are processed one after another, and a failure does not stop the remaining
 			// ones.
 			Bundle deactiveResult = deactivateSmsService( tel,
 														  deactive, 
 														  item.getInvoiceNumber() ,
 														  item.getCount() + "");
 			
 			// isFirstError turns false once any item fails. almostOneNoError turns true once any
 			// item succeeds.
 			if (deactiveResult.containsKey("error")) { 
 				isFirstError=false;
 			} else {
 				almostOneNoError=true;
 			}		
		}
 		
 		// Genero il bundle di ritorno se c'e' almeno un errore
 		if (!isFirstError){
 			  result.putString("error", "errore" );
			  if(almostOneNoError){
				  
				  result.putString("remoteError", ServiceOption.translate("DEACTIVE_ALL_ALMOST_SUCCESS", "error_SmsPremium", "transcodifica"));
	  			  result.putString("remoteCode", "DEACTIVE_ALL_ALMOST_SUCCESS");
			  }else{
	  			  
	  			  result.putString("remoteError", ServiceOption.translate("DEACTIVE_ALL_FAILED", "error_SmsPremium", "transcodifica"));
	  			  result.putString("remoteCode", "DEACTIVE_ALL_FAILED");
			  }
			  
		}
	    // Genero il bundle di ritorno se nessun errore (anche parziale) viene riscontrato
 		else{
 			// Reached when every item succeeded, or when the list is empty.
 			result.putString("result", "ok" );
 		}
			
		
    	return result;
    }
    
   
}
