package it.h3g.areaclienti3.remoteservice.model.amc;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapPrimitive;

public class AmcAckService  extends AuthenticatedSoapService {
    private AmcRequest request = null;

    public AmcAckService(Context context)
    {
        super(context);
    }
    @Override
    public ArrayList<String> getPropertyNames() {
        ArrayList<String> ret = new ArrayList<String>();
        ret.add(request.getMsisdnKey());
        return ret;
    }

    @Override
    public ArrayList<Object> getPropertyValues() {
        ArrayList<Object> ret = new ArrayList<Object>();
        ret.add(request.getMsisdn());
        return ret;
    }

    @Override
    public String getMethodName() {
        return context.getResources().getString(R.string.wsAmcAckMethodName);
    }

    @Override
    public String getNamespace() {
        return context.getResources().getString(R.string.wsAmcAckNamespace);
    }

    @Override
    public String getSoapAction() {
        return context.getResources().getString(R.string.wsAmcAckSoapAction);
    }

    @Override
    public String getUrl() {
        return context.getResources().getString(R.string.wsAmcAckUrl);
    }

    /**
     * Always returns null. The reply is cast to SoapPrimitive but never read, so callers get nothing from it
     * beyond any exception thrown. The request field is set first because both property methods
     * read it.
     */
    public Object parseAmcAck(SoapMessageBase msg) throws Exception {
        request = (AmcRequest) msg;

        SoapPrimitive res = (SoapPrimitive) super.invoke();
        
        return null;
    }
}
