/*
 * Turns Bundle requests from the app into remote billing-account calls and returns each reply as a
 * Bundle. Public methods read their inputs from the given Bundle and return Utils' error bundle
 * when a required value is missing. Several of them first check that ServiceUrls resolves a
 * non-empty address for the operation, and return null when it does not. The private load and send
 * helpers build a request object, call a service built on the shared context, and most place the
 * data in a nested Bundle under "result". Any exception goes to logUtils.handleException with the
 * bundle built so far. Where no number is supplied, the MSISDN comes from the session, with "39"
 * plus the stored phone number as the fallback.
 */
package it.h3g.areaclienti3.remoteservice.action;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import it.h3g.areaclienti3.cache.ActionCache;
import it.h3g.areaclienti3.data.ServiceInfo;
import it.h3g.areaclienti3.data.AccountSummary;
import it.h3g.areaclienti3.data.ItemList;
import it.h3g.areaclienti3.data.OperationResult;
import it.h3g.areaclienti3.data.PaymentInfo;
import it.h3g.areaclienti3.data.ProductDetails;
import it.h3g.areaclienti3.data.ServiceDetails;
import it.h3g.areaclienti3.remoteservice.model.BaseSoapService;
import it.h3g.areaclienti3.remoteservice.model.LookupKeyType;
import it.h3g.areaclienti3.remoteservice.model.account.AccountListService;
import it.h3g.areaclienti3.remoteservice.model.account.AccountRequest;
import it.h3g.areaclienti3.remoteservice.account.AccountDetailsRequest;
import it.h3g.areaclienti3.remoteservice.account.AccountDetailsResponse;
import it.h3g.areaclienti3.remoteservice.account.AccountDetailsService;
import it.h3g.areaclienti3.remoteservice.account.AccountNumberRequest;
import it.h3g.areaclienti3.remoteservice.account.AccountPaymentDetails;
import it.h3g.areaclienti3.remoteservice.account.AccountSearchRequest;
import it.h3g.areaclienti3.remoteservice.account.AccountSearchService;
import it.h3g.areaclienti3.remoteservice.account.CheckInvoicePaymentService;
import it.h3g.areaclienti3.remoteservice.account.ContactInfo;
import it.h3g.areaclienti3.remoteservice.account.InvoiceItem;
import it.h3g.areaclienti3.remoteservice.account.InvoiceListRequest;
import it.h3g.areaclienti3.remoteservice.account.InvoiceListService;
import it.h3g.areaclienti3.remoteservice.account.InvoiceReference;
import it.h3g.areaclienti3.remoteservice.account.InvoiceRequest;
import it.h3g.areaclienti3.remoteservice.account.InvoiceService;
import it.h3g.areaclienti3.remoteservice.account.MsisdnRequest;
import it.h3g.areaclienti3.remoteservice.account.PaymentMethodDetails;
import it.h3g.areaclienti3.remoteservice.account.PaymentMethodService;
import it.h3g.areaclienti3.remoteservice.account.PaymentOperationRequest;
import it.h3g.areaclienti3.remoteservice.account.PaymentOperationService;
import it.h3g.areaclienti3.remoteservice.account.PaymentScheduleItem;
import it.h3g.areaclienti3.remoteservice.account.PaymentStatusResult;
import it.h3g.areaclienti3.remoteservice.account.PinResetRequest;
import it.h3g.areaclienti3.remoteservice.account.PinResetService;
import it.h3g.areaclienti3.remoteservice.account.RegistrationRequest;
import it.h3g.areaclienti3.remoteservice.account.RegistrationResponse;
import it.h3g.areaclienti3.remoteservice.account.RegistrationStatusResponse;
import it.h3g.areaclienti3.remoteservice.account.RegistrationStatusService;
import it.h3g.areaclienti3.remoteservice.account.RetrievePaymentMethodService;
import it.h3g.areaclienti3.remoteservice.account.RetrieveScheduleListService;
import it.h3g.areaclienti3.remoteservice.account.ScheduleService;
import it.h3g.areaclienti3.remoteservice.account.StringResult;
import it.h3g.areaclienti3.remoteservice.account.UserRegistrationService;
import it.h3g.areaclienti3.remoteservice.account.ValuePair;
import it.h3g.areaclienti3.util.ServiceOption;
import it.h3g.areaclienti3.util.ServiceUrls;
import it.h3g.areaclienti3.util.UserSession;
import it.h3g.areaclienti3.util.Utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Vector;

public class BillingAccountAction
{

	/* *****************************************************
	 * 
	 *					PROPERTIES
	 * 
	 *******************************************************/

	private Context context;
	/**
	 * Turns exceptions caught around remote calls into the bundles returned to the caller.
	 */
	private Utils logUtils = null;
	private ServiceOption preferences = null;
	/**
	 * Source of the client code and of the MSISDN or phone number, used when the caller's Bundle
	 * does not provide them.
	 */
	private UserSession session  = null;
	private ActionCache cache;

	/* *****************************************************
	 * 
	 *					CONSTRUCTORS
	 * 
	 *******************************************************/

	public BillingAccountAction(final Context context)
	{
		// The context is kept because each service object below is constructed with it, anew on
		// every call.
		this.context = context;
		this.logUtils = new Utils(context);
		this.preferences = new ServiceOption(context);
		session = UserSession.getInstance(context); 
		cache = new ActionCache(context);
	}

	public Bundle createAccount(final Bundle parameters)
	{
		Bundle toReturn = null;
		final String user = (String) parameters.get("user");
		final String type = (String) parameters.get("type");
		final String mail = (String) parameters.get("mail");
		final String clientCode = session.getClientCode();
		// A registration of type "ACCOUNT" needs the session's client code, so an empty one yields
		// the error bundle without calling the service. Other types go ahead even with an empty
		// client code, which is then sent as it is.
		if (TextUtils.isEmpty(clientCode) && TextUtils.equals("ACCOUNT", type))
		{
			toReturn = Utils.createErrorBundle();
		}
		else
		{
			toReturn = new Bundle();
			try
			{
				final Bundle toApp = new Bundle();
				final RegistrationRequest request = new RegistrationRequest();
				request.setUser(user);
				request.setType(type);
				request.setMail(mail);
				request.setClientCode(clientCode);
				// The reply is only cast. Success is signalled by an empty "result" bundle, and a
				// failed call or cast lands in the catch.
				final RegistrationResponse output = (RegistrationResponse) new UserRegistrationService(context).execute(request);
				toReturn.putBundle("result", toApp);

			}
			catch (final Exception e)
			{
				toReturn = logUtils.handleException(e, toReturn);
			}
		}
		return toReturn;
	}

	/*
	 * ACCOUNT LIST
	 */

	public Bundle getAccountList(final Bundle parameters)
	{
		Bundle bundle = null;
		// The session client code, not anything in parameters, decides whose accounts are listed.
		final String userID = session.getClientCode();
		Utils.logInfo("BillingAccountAction", "CLIENTCODE " + userID);
		// An empty URL means the operation is not configured. The method then returns null rather
		// than an error bundle, so callers must handle both outcomes.
		final String url = ServiceUrls.resolveUrl("getAccountListDetails", "");
		if (url.equals(""))
			Utils.logDebug("BillingAccountAction", "Get getAccountListDetails URL is null");
		else
		{
			if (bundle == null)
				bundle = loadAccountList(userID);
			// The resolved URL is added beside "result", and also to an exception bundle coming
			// from loadAccountList.
			if (bundle != null)
				bundle.putString("url", url);
		}
		return bundle;
	}

	private Bundle loadAccountList(final String userID)
	{
		Bundle bundle = new Bundle();
		try
		{
			final AccountRequest request = new AccountRequest();
			request.setClientCode(userID);
			// The list is wrapped in ItemList, the type that getBillingAccount reads back from
			// "listBillAccount" to find an account without a remote call.
			final ArrayList<AccountDetailsResponse> listAccount = (ArrayList<AccountDetailsResponse>) new AccountListService(context).parseAccountList(request);
			final ItemList listAccountWS = new ItemList(listAccount);
			final Bundle toApp = new Bundle();
			toApp.putSerializable("billingaccountlist", listAccountWS);
			bundle.putBundle("result", toApp);
		}
		catch (final Exception e)
		{
			bundle = logUtils.handleException(e, bundle);
		}
		return bundle;
	}

	/*
	 * ACCOUNT DETAIL
	 */

	public Bundle getBillingAccount(final Bundle parameters)
	{
		Bundle bundle = null;
		// Both keys are optional, and the containsKey guards leave absent values as null.
		final String billAccNumber = parameters.containsKey("billAccNumber") ? parameters.getString("billAccNumber") : null;
		final ItemList accounts = (ItemList) (parameters.containsKey("listBillAccount") ? parameters.getSerializable("listBillAccount") : null);
		// The local lookup runs only when both a list and a number are present. If the number is
		// not in the list, bundle stays null and null is returned, with no remote fallback.
		if (accounts != null && billAccNumber != null)
		{
			// the account is taken from the list already loaded, no remote call
			final ServiceInfo acc = accounts.findItem(billAccNumber);
			if (acc != null)
			{
				bundle = new Bundle();
				final Bundle toApp = new Bundle();
				toApp.putSerializable("account", acc);
				toApp.putBoolean("switchDaLista", parameters.getBoolean("switchDaLista"));
				bundle.putBundle("result", toApp);
			}
		}
		else
		{
			// Reached when either value is missing, for example a list with no number.
			// billAccNumber is then null, and loadBillingAccount looks the account up by the
			// session MSISDN.
			final String url = ServiceUrls.resolveUrl("retrieveBillingAccountDetail", "");
			if (url.equals(""))
				Utils.logDebug("BillingAccountAction", "Get retrieveBillingAccountDetail URL is null");
			else
			{
				if (bundle == null)
					bundle = loadBillingAccount(billAccNumber);
			}
		}
		return bundle;
	}

	private Bundle loadBillingAccount(String billAccNumber)
	{
		String Account = null, Type = null;
		// A null number switches the lookup to the caller's own line. With no session MSISDN and
		// phone number "123", Account becomes "39123" and Type becomes "MSISDN".
		if (billAccNumber == null)
		{
			Type = "MSISDN";
			Account = !TextUtils.isEmpty(session.getMsisdn()) ? session.getMsisdn() : "39" + session.getPhoneNumber();
		}
		else
		{
			Account = billAccNumber;
			Type = "ACCOUNT";
		}
		Bundle bundle = new Bundle();
		try
		{
			final AccountDetailsRequest request = new AccountDetailsRequest();
			request.setUser(Account);
			request.setType(Type);
			AccountDetailsResponse response = new AccountDetailsResponse();
			response = (AccountDetailsResponse) new AccountDetailsService(context).execute(request);
			// ServiceInfo is built from the raw response and reaches the app under "account", the
			// same key that the local lookup path uses.
			ServiceInfo detail = new ServiceInfo(response);
			Utils.logInfo("BillingAccountAction", "Account Detail di default" + detail.getName() + detail.getValue() + detail.getType());
			final Bundle toApp = new Bundle();
			toApp.putSerializable("account", detail);
			bundle.putBundle("result", toApp);

		}
		catch (final Exception e)
		{
			bundle = logUtils.handleException(e, bundle);
		}
		return bundle;
	}

	/*
	 * LISTA BOLLETTE
	 */
	
	public Bundle getInvoices(final Bundle bundleContactAndAccount)
	{
		Bundle bundle = null;		
		// Only a null number is rejected; an empty string is passed on to the service.
		final String accountNumber = bundleContactAndAccount.getString("billingAccountNumber");

		if (accountNumber == null)
			bundle = Utils.createErrorBundle();
		else
		{
			final String url = ServiceUrls.resolveUrl("retrieveListInvoices", "");
			if (url.equals(""))
				Utils.logDebug("BillingAccountAction", "Get showBillsAction URL is null");
			else
			{
				if (bundle == null)
					bundle = loadInvoices(accountNumber);

				// As in getAccountList, the URL is attached even to an exception bundle.
				if (bundle != null)
					bundle.putString("url", url);
			}
		}
		return bundle;
	}

	private Bundle loadInvoices(final String accountNumber)
	{
		Bundle bundle = new Bundle();
		try
		{
			final InvoiceListService service = new InvoiceListService(context);
			final InvoiceListRequest request = new InvoiceListRequest();
			request.setAccountNumber(accountNumber);
			// The lookup type is always sent as "MSISDN", whatever number is given.
			request.setType("MSISDN");
			final Vector<InvoiceItem> output = service.execute(request);
			final ArrayList<ServiceDetails> listInvoices = new ArrayList<ServiceDetails>();

			// only the first 7 invoices are considered
			int length = output.size();
			if (output.size() > 7)
				length = 7;

			// The cap applies before validity filtering, and the service's order is kept. With 10
			// invoices where items 2 and 5 are invalid, 5 are returned and items 8 to 10 are never
			// examined.
			for (int i = 0; i < length; i++)
			{
				final ServiceDetails instance = new ServiceDetails(output.get(i));
				// service valido
				if (instance.isValid())
					listInvoices.add(instance);
			}

			final Bundle toApp = new Bundle();
			toApp.putSerializable("listInvoices", listInvoices);
			bundle.putBundle("result", toApp);

		}
		catch (final Exception e)
		{
			bundle = logUtils.handleException(e, bundle);
		}
		return bundle;
	}

	/*
	 * VERIFICA SE C'E` UNA RICHIESTA PENDENTE PER LA CARTA
	 */

	public Bundle hasPendingRegistration(final Bundle msisdn)
	{
	    // The Bundle argument is not read. The MSISDN comes from the session, with the
	    // "39"-prefixed phone number as the fallback, and no URL is checked first.
	    final String Account = !TextUtils.isEmpty(session.getMsisdn()) ? session.getMsisdn() : "39" + session.getPhoneNumber();

		Bundle bundle = new Bundle();
		{
			return loadPendingRegistration(Account);
		}
	}

	private Bundle loadPendingRegistration(final String msisdn)
	{
		Bundle bundle = new Bundle();
		try
		{
			final MsisdnRequest request = new MsisdnRequest();
			request.setMsisdn(msisdn);
			final RegistrationStatusService service = new RegistrationStatusService(context);
			final RegistrationStatusResponse response = (RegistrationStatusResponse) service.execute(request);
			final boolean pendingBillingRegistration = response.getPending();
			final Bundle toApp = new Bundle();
			// The service's pending flag is passed through to the app unchanged.
			toApp.putBoolean("hasPendingBillingRegistration", pendingBillingRegistration);
			bundle.putBundle("result", toApp);

		}
		catch (final Exception e)
		{
			bundle = logUtils.handleException(e, bundle);
		}
		return bundle;
	}

	/*
	 * DISABILITA ADDEBITO
	 */

	public Bundle disableBillings(final Bundle params)
	{
		final String accountNumber = params.getString("accountNumber");
		// A missing or empty account number gives the error bundle before the URL is checked; a
		// missing URL then gives null.
		if (TextUtils.isEmpty(accountNumber))
			return Utils.createErrorBundle();
		final String url = ServiceUrls.resolveUrl("disableBillingsAction", "");
		if (url.equals(""))
		{
			Utils.logDebug("BillingAccountAction", "Get setBillingsPinAction URL is null");
			return null;
		}
		return sendDisableBillings(accountNumber);
	}

	private Bundle sendDisableBillings(final String accountNumber)
	{
		Bundle bundle = new Bundle();
		final Bundle toApp = new Bundle();
		final String clientCode = session.getClientCode();

		// The account is identified to the service by its number together with the session client
		// code as master party id.
		final AccountSearchRequest request = new AccountSearchRequest();
		request.setAccountNumber(accountNumber);
		request.setMasterPartyId(clientCode);
		final AccountSearchService service = new AccountSearchService(context);
		try
		{
			service.execute(request);
			// Success returns an empty "result" bundle; nothing from the service reply reaches the
			// caller.
			bundle.putBundle("result", toApp);
		}
		catch (final Exception e)
		{
			bundle = logUtils.handleException(e, bundle);
		}
		return bundle;
	}

	/*
	 * AGGIUNGI PIN
	 */

	public Bundle setBillingsPin(final Bundle params)
	{
		Bundle bundle = null;

		final String pin = params.getString("pin");
		final String accountNumber = params.getString("accountNumber");
		// Both pin and account number must be non-empty. Otherwise the error bundle is returned
		// and no URL is resolved.
		if (TextUtils.isEmpty(pin) || TextUtils.isEmpty(accountNumber))
			bundle = Utils.createErrorBundle();
		else
		{
			final String url = ServiceUrls.resolveUrl("setBillingsPinAction", "");
			if (url.equals(""))
			{
				Utils.logDebug("BillingAccountAction", "Get setBillingsPinAction URL is null");
				bundle = null;
			}
			else
				bundle = sendBillingsPin(pin, accountNumber);
		}
		return bundle;
	}

	private Bundle sendBillingsPin(final String pin, final String accountNumber)
	{
		final String msisdn = !TextUtils.isEmpty(session.getMsisdn()) ? session.getMsisdn() : "39" + session.getPhoneNumber();
		Bundle bundle = new Bundle();
		final PinResetRequest request = new PinResetRequest();
		request.setAccountNumber(accountNumber);
		request.setPin(pin);
		request.setMsisdn(msisdn);
		final PinResetService service = new PinResetService(context);
		try
		{
			service.execute(request);
			// Unlike most methods here, success stores the int 1 under "result" instead of a
			// nested Bundle, so callers must read it with getInt.
			bundle.putInt("result", 1);
		}
		catch (final Exception e)
		{
			bundle = logUtils.handleException(e, bundle);
		}
		return bundle;
	}

	/*
	 * SET EMAIL IN INVOICES
	 */

	public Bundle setBillingsEmail(final Bundle params)
	{
		final String url = ServiceUrls.resolveUrl("setBillingsEmailAction", "");
		if (url.equals(""))
		{
			Utils.logDebug("BillingAccountAction", "Get setBillingsSettingsAction URL is null");
			return null;
		}
		return sendBillingsEmail(params);
	}

	private Bundle sendBillingsEmail(final Bundle params)
	{
		final String msisdn = !TextUtils.isEmpty(session.getMsisdn()) ? session.getMsisdn() : "39" + session.getPhoneNumber();
		Bundle bundle = new Bundle();
		final ContactInfo request = new ContactInfo();
		request.setMsisdn(msisdn);
		// No value is validated, so a missing "email" is sent in the request as null.
		final String email = params.getString("email");
		request.setMail(email);

		final ScheduleService service = new ScheduleService(context);
		try
		{
			service.parseResponse(request);
			final Bundle toApp = new Bundle();
			// Success is reported as "confirmPIN" set to 1 inside the "result" bundle.
			toApp.putInt("confirmPIN", 1);
			bundle.putBundle("result", toApp);
		}
		catch (final Exception e)
		{
			bundle = logUtils.handleException(e, bundle);
		}
		return bundle;
	}

	/*
	 * PDF
	 */

	public Bundle getPdfInvoice(final Bundle parameters)
	{
		// Unlike the other operations that call the service layer, no URL is resolved before the
		// download.
		return downloadPdfInvoice(parameters);
	}

	private Bundle downloadPdfInvoice(final Bundle parameters)
	{

		final String id = parameters.getString("pbaInvoiceNumber");
		final String sv = parameters.getString("svIndex");
		Bundle toReturn = null;
		// Only the invoice number is required; a missing "svIndex" is sent as a null invoice id.
		if (TextUtils.isEmpty(id))
			toReturn = Utils.createErrorBundle();
		else
		{
			final String user = !TextUtils.isEmpty(session.getMsisdn()) ? session.getMsisdn() : "39" + session.getPhoneNumber();
			toReturn = new Bundle();
			final InvoiceService service = new InvoiceService(context);
			final InvoiceRequest request = new InvoiceRequest();
			PaymentStatusResult output = new PaymentStatusResult();
			request.setUser(user);
			request.setPbaInvoiceNumber(id);
			request.setInvoiceId(sv);
			request.setType(LookupKeyType.MSISDN.toString());
			try
			{
				output = (PaymentStatusResult) service.execute(request);
			}
			catch (final Exception e)
			{
				// A service failure returns at once, so no file is touched.
				return logUtils.handleException(e, toReturn);
			}
			final String pdf = output.getStatusValue();
			// The invoice number becomes the file name at the external storage root. For example,
			// id "123" gives "<root>/123.pdf", so repeated downloads of one invoice reuse the same
			// path.
			final String nomeFile = Environment.getExternalStorageDirectory().toString() + "/" + id + ".pdf";
			boolean esito = false;
			// The containment check runs first and && short-circuits. An id such as "../x", which
			// resolves outside the storage root, is therefore never written and yields the error
			// bundle.
			esito = isInsideFolder(Environment.getExternalStorageDirectory(), nomeFile) && saveFile(pdf, nomeFile);
			if (esito)
			{
				final Bundle toApp = new Bundle();
				toApp.putString("file", nomeFile);
				toReturn.putBundle("result", toApp);

			}
			else
			{
				// A failed save replaces toReturn with a fresh error bundle; the cause is only
				// printed inside saveFile.
				toReturn = Utils.createErrorBundle();
			}
		}
		return toReturn;
	}

	private static boolean isInsideFolder(final File folder, final String path)
	{
		try
		{
			// Canonical paths resolve "..", "." and symbolic links, so the comparison sees where
			// the file would really land.
			final String base = folder.getCanonicalPath();
			final String target = new File(path).getCanonicalPath();
			// A separator is appended before the prefix test, so a sibling such as
			// "/storage2/a.pdf" does not match base "/storage". The folder path itself also fails,
			// since it lacks the trailing separator.
			return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		}
		catch (final IOException e)
		{
			// If either path cannot be resolved, the target is treated as outside.
			return false;
		}
	}

	private boolean saveFile(final String pdf, final String nomeFile)
	{
		Utils.logInfo("BillingAccountAction", "Save FILE in " + nomeFile);
		boolean esito = false;
		FileOutputStream fos = null;
		try
		{
			// the service returns the document encoded as text
			final byte[] buf = android.util.Base64.decode(pdf, android.util.Base64.DEFAULT);
			// Opening the stream truncates any existing file of the same name, only after the
			// decode has succeeded.
			fos = new FileOutputStream(nomeFile);
			final BufferedOutputStream buffer = new BufferedOutputStream(fos);
			buffer.write(buf);
			// Closing the buffered stream flushes it and also closes fos; the second close has no
			// effect on a stream that is already closed.
			buffer.close();
			fos.close();
			// esito becomes true only after every byte is written and flushed. A failure after the
			// open can leave a partial file on disk while false is returned.
			esito = true;
		}
		catch (final FileNotFoundException e1)
		{
			e1.printStackTrace();
		}
		catch (final IOException e)
		{
			e.printStackTrace();
		}
		catch (final RuntimeException e)
		{
			// Catches the IllegalArgumentException from invalid Base64 and any other runtime
			// failure, so the method reports false instead of throwing.
			e.printStackTrace();
		}
		finally
		{
			// Releases the file when writing failed before the closes above ran.
			if (fos != null)
			{
				try
				{
					fos.close();
				}
				catch (final IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return esito;
	}

	/*
	 * PAYMENTS
	 */

	public Bundle getPaymentMethods(final Bundle bundleAccount)
	{
		// Only a null account number is rejected, and every returned method is converted with no
		// validity filter.
		final String accountNumber = bundleAccount.getString("billingAccountNumber");
		Bundle toReturn = null;
		if (accountNumber == null)
			toReturn = Utils.createErrorBundle();
		else
		{
			toReturn = new Bundle();
			try
			{

				final RetrievePaymentMethodService service = new RetrievePaymentMethodService(context);
				final AccountNumberRequest request = new AccountNumberRequest();
				request.setAccountNumber(accountNumber);
				final Vector<PaymentMethodDetails> response = service.parseResponse(request);
				final ArrayList<ProductDetails> listPay = new ArrayList<ProductDetails>();

				for (final PaymentMethodDetails pay : response)
				{
					listPay.add(new ProductDetails(pay));
				}
				final Bundle toApp = new Bundle();
				toApp.putSerializable("paymentMethods", listPay);
				toReturn.putBundle("result", toApp);
			}
			catch (final Exception e)
			{
				return logUtils.handleException(e, toReturn);
			}
		}
		return toReturn;
	}

	public Bundle getSchedules(final Bundle msisdn)
	{
		// Here the MSISDN comes from the Bundle, not from the session.
		final String Msisdn = msisdn.getString("msisdn");
		Bundle toReturn = null;
		if (Msisdn == null)
			toReturn = Utils.createErrorBundle();
		else
		{
			toReturn = new Bundle();
			try
			{
				final RetrieveScheduleListService service = new RetrieveScheduleListService(context);
				final MsisdnRequest request = new MsisdnRequest();
				request.setMsisdn(Msisdn);

				// Each item must carry a debit date, because the sort calls compareTo on it. A
				// null date throws, and the catch turns that into the exception bundle.
				final Vector<PaymentScheduleItem> response = service.parseResponse(request);
				// newest debit date first
				Collections.sort(response, new ScheduleComparator(this));
				final ArrayList<PaymentInfo> listPay = new ArrayList<PaymentInfo>();

				// Invalid schedules are dropped before the cap, so up to seven valid ones are
				// sent. From 12 items with 9 valid, the 7 newest valid ones are returned, unlike
				// loadInvoices, which caps first.
				for (int i = 0; i < response.size(); i++)
				{
					final PaymentInfo payment = new PaymentInfo(response.get(i));
					if (payment.isValid())
						listPay.add(payment);
				}


				// only the first 7 eligible schedules are considered
				int length = listPay.size();
				if (listPay.size() > 7)
					length = 7;

				final ArrayList<PaymentInfo> listPaySend = new ArrayList<PaymentInfo>();

				for (int i = 0; i < length; i++)
				{
					if (listPay.get(i).isValid())
						listPaySend.add(listPay.get(i));
				}
				listPay.clear();
				final Bundle toApp = new Bundle();
				toApp.putSerializable("listSchedule", listPaySend);
				toReturn.putBundle("result", toApp);
			}
			catch (final Exception e)
			{
				return logUtils.handleException(e, toReturn);
			}
		}
		return toReturn;
	}

	public Bundle checkInvoicePayment(final Bundle account)
	{
		// Only the account number is required; a missing invoice number is sent as null.
		final String accountNumber = account.getString("billingAccountNumber");
		final String invID = account.getString("pbaInvoiceNumber");
		Bundle toReturn = null;
		if (accountNumber == null)
			toReturn = Utils.createErrorBundle();
		else
		{
			toReturn = new Bundle();
			try
			{
				final CheckInvoicePaymentService service = new CheckInvoicePaymentService(context);
				final InvoiceReference request = new InvoiceReference();
				request.setAccountNumber(accountNumber);
				request.setPbaInvoiceNumber(invID);

				ValuePair response = new ValuePair();
				response = (ValuePair) service.parseResponse(request);
				// The raw pair is wrapped in OperationResult, which the app reads under
				// "checkInvoicePayment".
				final OperationResult paymentCheck = new OperationResult(response);

				final Bundle toApp = new Bundle();
				toApp.putSerializable("checkInvoicePayment", paymentCheck);
				toReturn.putBundle("result", toApp);
			}
			catch (final Exception e)
			{
				return logUtils.handleException(e, toReturn);
			}
		}
		return toReturn;
	}

	public Bundle sendPaymentResult(final Bundle paymentInfo)
	{
		// toReturn starts empty so that handleException has a bundle to fill if parsing or the
		// call fails.
		Bundle toReturn = new Bundle();
		try
		{
			final String accountNumber = paymentInfo.getString("billingAccountNumber");
			final String pbaInvoiceNumber = paymentInfo.getString("pbaInvoiceNumber");
			final String scheduleID = paymentInfo.getString("scheduleId");
			final String result = paymentInfo.getString("paymentResult");
			final String operationType = paymentInfo.getString("operationType");
			Date operationDate = null;
			// The date is optional. When present it is parsed with the pattern "dd/MM/yyyy
			// HH:mm:ss", and anything parseDate throws is handled by the catch below.
			if (!(paymentInfo.getString("operationDate") == null))
				operationDate = BaseSoapService.parseDate(paymentInfo.getString("operationDate"), "dd/MM/yyyy HH:mm:ss");
			final String paymentAmount = paymentInfo.getString("paymentAmount");
			final String paymentMethod = paymentInfo.getString("paymentMethod");
			final String accountType = paymentInfo.getString("accountType");
			final String vcyCode = paymentInfo.getString("vcy");
			final String croCode = paymentInfo.getString("cro");
			final String transactionCode = paymentInfo.getString("transactionCode");
			final String abi = paymentInfo.getString("abi");
			final String cab = paymentInfo.getString("cab");
			// getBoolean returns false for an absent key, so the boxed flag is never null and a
			// missing flag is sent as false.
			final Boolean flagReferente = paymentInfo.getBoolean("flagReferente");
			// Seven values are required. Invoice number, schedule id, date, vcy, cro, transaction
			// code, abi and cab may be null and are sent that way.
			if (accountNumber != null && result != null && operationType != null && paymentMethod != null && accountType != null && flagReferente != null
					&& paymentAmount != null)
			{
				final PaymentOperationRequest request = new PaymentOperationRequest();
				request.setAccountNumber(accountNumber);
				request.setPbaInvoiceNumber(pbaInvoiceNumber);
				request.setScheduleId(scheduleID);
				request.setPaymentResult(result);
				request.setOperationType(operationType);
				request.setOperationDate(operationDate);
				request.setPaymentAmount(paymentAmount);
				request.setPaymentMethod(paymentMethod);
				request.setAccountType(accountType);
				request.setVcyCode(vcyCode);
				request.setCroCode(croCode);
				request.setTransactionCode(transactionCode);
				request.setAbi(abi);
				request.setCab(cab);
				request.setFlagReferente(flagReferente);

				final PaymentOperationService service = new PaymentOperationService(context);
				service.parseResponse(request);
				// Success is signalled by the int 1 under "result", as in sendBillingsPin.
				toReturn.putInt("result", 1);
			}
			else
				toReturn = Utils.createErrorBundle();
		}
		catch (final Exception e)
		{
			toReturn = logUtils.handleException(e, toReturn);

		}
		return toReturn;
	}

	public Bundle modifyPaymentMethod(final Bundle paymentDetails)
	{
		final String accountNumber = paymentDetails.getString("billingAccountNumber");
		final String newPaymentMethod = paymentDetails.getString("newPaymentMethod");
		final String currentPaymentMethod = paymentDetails.getString("currentPaymentMethod");
		final String accountType = paymentDetails.getString("accountType");
		final String abi = paymentDetails.getString("abi");
		final String cab = paymentDetails.getString("cab");
		final String bankName = paymentDetails.getString("bankName");
		final String cc = paymentDetails.getString("cc");
		final String cin = paymentDetails.getString("cin");
		final String cinINT = paymentDetails.getString("cinINT");
		final String subscriber = paymentDetails.getString("subscriber");
		final String subscriberId = paymentDetails.getString("subscriberId");
		final String subscriberAddress = paymentDetails.getString("subscriberAddress");
		final String subscriberCountry = paymentDetails.getString("subscriberCountry");
		final String subscriberCap = paymentDetails.getString("subscriberCap");
		final String owner = paymentDetails.getString("owner");
		final String cdcType = paymentDetails.getString("cdcType");
		final String ownerId = paymentDetails.getString("ownerId");
		final String creditCard = paymentDetails.getString("creditCard");
		final String expireDate = paymentDetails.getString("expireDate");
		final String creditCardOwner = paymentDetails.getString("creditCardOwner");
		final String authCode = paymentDetails.getString("authCode");
		// As in sendPaymentResult, this flag is never null, so an absent flag means false.
		final Boolean flagReferente = paymentDetails.getBoolean("flagReferente");
		Bundle toReturn = null;
		// All 22 string fields must be present. Only null is tested, so empty strings go through,
		// and the check does not depend on the new method, so bank and card fields are all
		// required together.
		if (accountNumber == null || newPaymentMethod == null || currentPaymentMethod == null || accountType == null || cin == null || cc == null
				|| cinINT == null || bankName == null || subscriber == null || subscriberId == null || subscriberAddress == null || subscriberCountry == null
				|| subscriberCap == null || abi == null || cab == null || flagReferente == null || owner == null || ownerId == null || creditCard == null
				|| authCode == null || expireDate == null || creditCardOwner == null || cdcType == null)
			toReturn = Utils.createErrorBundle();
		else
		{
			toReturn = new Bundle();
			try
			{
				final AccountPaymentDetails request = new AccountPaymentDetails();
				request.setAccountNumber(accountNumber);
				request.setNewPaymentMethod(newPaymentMethod);
				request.setCurrentPaymentMethod(currentPaymentMethod);
				request.setAccountType(accountType);
				request.setAbi(abi);
				request.setCab(cab);
				request.setBankName(bankName);
				request.setCc(cc);
				request.setCin(cin);
				request.setCinINT(cinINT);
				request.setSubscriber(subscriber);
				request.setSubscriberId(subscriberId);
				request.setSubscriberAddress(subscriberAddress);
				request.setSubscriberCountry(subscriberCountry);
				request.setSubscriberCap(subscriberCap);
				request.setOwner(owner);
				request.setCdcType(cdcType);
				request.setOwnerId(ownerId);
				request.setCreditCard(creditCard);
				request.setExpireDate(expireDate);
				request.setCreditCardOwner(creditCardOwner);
				request.setAuthCode(authCode);
				request.setFlag(flagReferente);

				final PaymentMethodService service = new PaymentMethodService(context);
				StringResult output = new StringResult();
				output = (StringResult) service.execute(request);
				// The StringResult reply is wrapped in AccountSummary and returned under
				// "modifyPaymentMethod"; a failed cast or call goes to the catch.
				final AccountSummary paymentChange = new AccountSummary(output);
				final Bundle toApp = new Bundle();
				toApp.putSerializable("modifyPaymentMethod", paymentChange);
				toReturn.putBundle("result", toApp);
			}
			catch (final Exception e)
			{
				return logUtils.handleException(e, toReturn);
			}
		}
		return toReturn;
	}

}
