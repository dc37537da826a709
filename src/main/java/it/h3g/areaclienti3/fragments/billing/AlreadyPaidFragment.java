/*
 * Lets a customer declare that the invoices of one billing account were already paid, then sends
 * that declaration to the service. onCreateView fills the invoice list and attaches one listener
 * object to each control. Those listeners live in the same package, read and write this fragment's
 * package-private fields, and call showDatePicker, updatePaymentMethod, clearFields and
 * submitPayment. A payment method must be chosen before updatePaymentMethod shows its fields; then
 * the pickers fill selectedDate, validateInput turns the field text into the operation values, and
 * submitPayment starts setInvoicePaymentData, whose answer comes back through handlerFragment. The
 * operation values and the chosen method survive recreation through onSaveInstanceState.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.customview.SelectRow;
import it.h3g.areaclienti3.customview.cards.InvoiceRow;
import it.h3g.areaclienti3.data.ServiceBase;
import it.h3g.areaclienti3.data.ServiceSection;
import it.h3g.areaclienti3.datepickermaterial.calendardatepicker.CalendarDatePickerDialog;
import it.h3g.areaclienti3.datepickermaterial.calendardatepicker.CalendarDatePickerListener;
import it.h3g.areaclienti3.material.EditTextCustom;
import it.h3g.areaclienti3.util.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

/*
PP pagamento già effettuato
 */
public class AlreadyPaidFragment extends BillingFragment implements CalendarDatePickerListener {


    /**
     * Package-private so DateSetListener can write the picked day's long localized form into it;
     * showDatePicker removes its key listener, so it is filled only from a picker.
     */
    EditTextCustom dateField;
    private EditText amountField;
    private EditText referenceField;
    private EditText codeField;
    View rootView;
    /**
     * Index into accountContainers of the account whose invoices are shown and paid; it comes from
     * the accountNumber argument and is replaced by the saved value on restore.
     */
    private int accountIndex;

    private SelectRow paymentMethodRow;

    private LinearLayout invoicesContainer;

    private LinearLayout referenceLayout;
    /**
     * Stays -1 until PaymentMethodItemListener sets it to 0 and calls updatePaymentMethod; while
     * it is negative, updatePaymentMethod changes nothing. 0 selects the vcy fields and 1 the cro
     * fields.
     */
    int paymentMethodIndex = -1;
    /**
     * The code string sent as paymentMethod; submitPayment also compares it with the two method
     * code resources to decide whether the reference goes under cro or vcy.
     */
    private String paymentMethodCode;
    private Button confirmButton;
    private Button cancelButton;
    private ImageView infoIcon;
    /**
     * These three are filled by validateInput just before submitPayment reads them, and
     * clearFields resets them to null.
     */
    private String operationDate;
    private String operationAmount;
    private String operationReference;
    /**
     * Help text for the current method, set by updatePaymentMethod; InfoClickListener shows
     * nothing while it is null.
     */
    String infoText = null;
    /**
     * The picked day in DATE_FORMAT, written by either picker callback; validateInput appends the
     * midnight time to it.
     */
    String selectedDate;
    private DatePickerDialog datePickerDialog;
    /**
     * This is the dd/MM/yyyy form of the picked day, sent to the service as operationDate with the
     * time 00:00:00. Day 5 of month index 2 formats as "05/03/yyyy".
     */
    static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
            "dd/MM/yyyy");


    /**
     * Used by ConfirmClickListener and AlreadyPaidCancelClickListener to hide the keyboard. They skip that
     * step when it is null.
     */
    InputMethodManager inputMethodManager;

    /*
    creazione view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Utils.logVerbose("PpAlreadyPaidFragment", "onCreateView");
        rootView = inflater.inflate(R.layout.fragment_already_paid, parent, false);

        invoicesContainer = (LinearLayout) rootView.findViewById(R.id.linear_layout_invoices_container);
        dateField = (EditTextCustom) rootView.findViewById(R.id.already_paid_date_text_field);
        amountField = (EditText) rootView.findViewById(R.id.already_paid_amount_field);
        referenceField = (EditText) rootView.findViewById(R.id.already_paid_cro_field);
        codeField = (EditText) rootView.findViewById(R.id.already_paid_vcy_field);
        infoIcon = (ImageView) rootView.findViewById(R.id.already_paid_info_icon);

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        referenceLayout = (LinearLayout) rootView.findViewById(R.id.already_paid_reference_layout);

        confirmButton = (Button) rootView.findViewById(R.id.already_paid_ok_button);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        cancelButton = (Button) rootView.findViewById(R.id.already_paid_cancel_button);
        cancelButton.setOnClickListener(new AlreadyPaidCancelClickListener(this));


        paymentMethodRow = (SelectRow) rootView.findViewById(R.id.already_paid_payment_method);
        paymentMethodRow.setOnClickListener(new PaymentMethodClickListener(this));

        /*
        recupero dell'indice dell'account dagli argomenti
         */
        Bundle bundle = this.getArguments();
        // With no arguments, accountIndex keeps its default of 0, the first account.
        if (bundle != null) {
            accountIndex = bundle.getInt("accountNumber");
        }

        /*
        se viene effettuado il restore dell'activity
         */
        if (restoreAccountContainers(savedInstanceState)) {
            // restoreAccountContainers chooses between a restore and a fresh load. The keys read
            // here are the ones onSaveInstanceState writes, so renaming a key means changing both
            // places.
            accountIndex = savedInstanceState.getInt("accountNumber");
            paymentMethodIndex = savedInstanceState.getInt("currentPaymentMethodIndex");
            paymentMethodCode = savedInstanceState.getString("currentPaymentMethodCode");
            operationDate = savedInstanceState.getString("currentOperationDate");
            operationAmount = savedInstanceState.getString("currentOperationAmount");
            operationReference = savedInstanceState.getString("currentOperationReference");
            selectedDate = savedInstanceState.getString("currentSelectedDate");

        } else {
            /*
            se l'activity viene creata da zero richiedo i dati
             */
            loadBillingData();
        }


        // Invoices are drawn here only if the accounts are already loaded; on a fresh load,
        // checkBillingData repeats this draw after its superclass step.
        if (accountContainers != null &&
                accountContainers.size() > 0) {
            showInvoices(accountContainers.get(accountIndex));
        }

        // On a fresh start paymentMethodIndex is -1, so this leaves the form untouched; after a
        // restore it reapplies the saved method's visibility, input filters and infoText.
        updatePaymentMethod(paymentMethodIndex);

        getBannerPiccolo(getSectionId());

        dateField.setOnClickListener(new DateClickListener(this));

        dateField.setOnFocusChangeListener(new DateFocusListener(this));
        infoIcon.setOnClickListener(new InfoClickListener(this));
        return rootView;
    }


    /*
    caricare i dati della fattura
     */
    @Override
    protected void checkBillingData() {
        super.checkBillingData();
        if (accountContainers != null &&
                accountContainers.size() > 0) {
            showInvoices(accountContainers.get(accountIndex));
        }
    }

    /*
    gestione della risposta del servizio
     */
    @Override
    public void handlerFragment(Bundle bundle) {
        super.handlerFragment(bundle);
        // Only the setInvoicePaymentData answer gets extra handling here; other actions get only
        // the superclass call above.
        if (bundle.getString("action").equals("setInvoicePaymentData")) {
            handleInvoicePaymentResult(bundle);
        }
    }

    /**
     * Rebuilds the list from scratch: it empties the container, then adds one row for each option
     * that is both dirty and visible. A null section or an empty options list leaves the container
     * empty.
     */
    private void showInvoices(ServiceSection serviceSection) {
        invoicesContainer.removeAllViews();
        if (serviceSection != null) {
            if (serviceSection.getOptions() != null &&
                    serviceSection.getOptions().size() > 0) {
                for (ServiceBase serviceBase : serviceSection.getOptions()) {
                    if (serviceBase.isDirty() &&
                            serviceBase.isVisible()) {
                        InvoiceRow invoiceRow = createInvoiceRow(serviceBase);
                        invoicesContainer.addView(invoiceRow);
                    }
                }
            }
        }
    }

    /*
    creazione della view per la fattura
     */
    @SuppressWarnings("ConstantConditions")
    private InvoiceRow createInvoiceRow(ServiceBase serviceBase) {
        InvoiceRow invoiceRow = new InvoiceRow(mContext);
        invoiceRow.setInvoiceNumber(serviceBase.getNumber().toString());

        // The row title is the end date in dd/MM/yyyy form, and the amount is the rate formatted
        // by mUtils.
        String dateCutoff = Utils.formatDate(serviceBase.getEndDate(), "dd/MM/yyyy");
        invoiceRow.setLabelInvoiceAmount(getString(R.string.already_paid_amount_label));
        invoiceRow.setTitleBold(dateCutoff, false);
        invoiceRow.setState(serviceBase.getLevel());
        invoiceRow.setAmount(mUtils.formatPrice(serviceBase.getRate()));
        // The state text follows the dirty flag and the level: not dirty gives the acceptable
        // text, dirty at level 2 gives the payable text, and dirty at any other level gives the
        // outdated text.
        if (!serviceBase.isDirty()) {
            invoiceRow.setStateDescription(getString(R.string.already_paid_acceptable_state));
        } else {
            if (serviceBase.getLevel() == 2)
                invoiceRow.setStateDescription(getString(R.string.already_paid_payable_state));
            else
                invoiceRow.setStateDescription(getString(R.string.already_paid_outdated_state));
        }

        // A download button is added only for a non-null cutoff other than -2.
        // AlreadyPaidInvoiceDownloadClickListener relies on this when it reads the cutoff.
        if (serviceBase.getCutoff() != null &&
                serviceBase.getCutoff().longValue() != -2L) {
            invoiceRow.setButtonDownload(new AlreadyPaidInvoiceDownloadClickListener(this, serviceBase));
        }

        return invoiceRow;
    }


    /*
    salvare i dati per il restore
    */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read in onCreateView's restore branch.
        outState.putInt("accountNumber", accountIndex);
        outState.putInt("currentPaymentMethodIndex", paymentMethodIndex);
        outState.putString("currentPaymentMethodCode", paymentMethodCode);
        outState.putString("currentOperationDate", operationDate);
        outState.putString("currentOperationAmount", operationAmount);
        outState.putString("currentOperationReference", operationReference);
        outState.putString("currentSelectedDate", selectedDate);
        super.onSaveInstanceState(outState);
    }

    void updatePaymentMethod(int option) {
        // The guard tests the stored index, not option, so the first choice takes effect only
        // because PaymentMethodItemListener sets the index to 0 beforehand. An option other than 0
        // or 1 is stored but changes no view.
        if (paymentMethodIndex >= 0) {
            paymentMethodIndex = option;
            if (paymentMethodIndex == 0) {
                paymentMethodRow.setText(getString(R.string.already_paid_vcy_payment_method));
                codeField.setVisibility(View.VISIBLE);
                // The code field gets the filters createInputFilters builds from the character
                // class a-zA-Z0-9 and the number 15.
                codeField.setFilters(createInputFilters("a-zA-Z0-9", 15));
                referenceField.setVisibility(View.GONE);
                paymentMethodCode = getString(R.string.already_paid_vcy_payment_method_code);
                referenceLayout.setVisibility(View.VISIBLE);
                dateField.setVisibility(View.VISIBLE);
                infoText = getString(R.string.already_paid_vcy_payment_method_info);
            } else if (paymentMethodIndex == 1) {
                paymentMethodRow.setText(getString(R.string.already_paid_cro_payment_method));
                codeField.setVisibility(View.GONE);
                referenceField.setVisibility(View.VISIBLE);
                paymentMethodCode = getString(R.string.already_paid_cro_payment_method_code);
                infoText = getString(R.string.already_paid_cro_payment_method_info);
                referenceLayout.setVisibility(View.VISIBLE);
                // The cro method hides the date field, so validateInput uses the current timestamp
                // instead of a picked day.
                dateField.setVisibility(View.GONE);
            }
        }
    }


    /*
    chiamata del metodo di submit
     */
    final void submitPayment() {
        // Nothing is sent when validation fails, because validateInput has already shown the error
        // dialog.
        if (validateInput()) {
            Bundle bundle = new Bundle();
            // The account number is the source name of the current account container; the values
            // that follow are fixed for every request.
            bundle.putString("billingAccountNumber", accountContainers.get(accountIndex).getSource().getName());
            bundle.putString("paymentResult", "OK");
            bundle.putString("operationType", "2");
            bundle.putString("operationDate", operationDate);
            bundle.putString("paymentAmount", operationAmount);
            bundle.putString("paymentMethod", paymentMethodCode);
            bundle.putString("accountType", "Consumer");
            bundle.putString("flagReferente", "false");

            // The reference goes under cro or vcy depending on the active method code; with any
            // other code no reference is sent.
            if (getString(R.string.already_paid_cro_payment_method_code).equals(paymentMethodCode)) {
                bundle.putString("cro", operationReference);
            } else if (getString(R.string.already_paid_vcy_payment_method_code).equals(paymentMethodCode)) {
                bundle.putString("vcy", operationReference);
            }

            mService.startAction("setInvoicePaymentData", bundle, true);
        }
    }


    /*
    esito del salvataggio dei dati di pagamento
     */
    private void handleInvoicePaymentResult(Bundle bundle) {
        // Success requires a result equal to 1. Otherwise the dialog shows remoteError when the
        // bundle carries one, or the generic service error when it does not.
        if (bundle == null
                || !bundle.containsKey("result")
                || bundle.getInt("result") != 1) {
            String error = bundle.containsKey("remoteError") ? bundle.getString("remoteError") : getString(R.string.service_error);
            mDialog.showTextMessage("", "", error);
        } else {
            // On success the account is marked inactive at level 1, the popup's OK button is
            // handled by ResultOkClickListener, and resetInvoices clears the dirty invoices.
            accountContainers.get(accountIndex).setActive(false);
            accountContainers.get(accountIndex).setLevel(1);
            mDialog.showPopupDialog(getString(R.string.already_paid_success), 0, new ResultOkClickListener(this));
            resetInvoices(accountContainers.get(accountIndex));
        }
    }


    private boolean validateInput() {
        boolean isValid = false;
        // The amount is always required; the date, reference and code fields are required only
        // while shown, so the other method's hidden field is ignored. Any empty required field
        // shows the error and leaves the result false.
        if (isEmpty(amountField)
                ||
                (dateField.isShown() && isEmpty(dateField))
                ||
                (referenceField.isShown() && isEmpty(referenceField))
                ||
                (codeField.isShown() && isEmpty(codeField))
                ) {
            mDialog.showTextMessage("", this.getString(R.string.already_paid_error_title), this.getString(R.string.already_paid_error));
        } else {
            if (!dateField.isShown()) {
                // Without a date field (the cro method), the time of submission is sent.
                operationDate = currentTimestamp();
            } else {
                // the picked day at midnight, in the form the service call reads (dd/MM/yyyy HH:mm:ss)
                operationDate = selectedDate + " 00:00:00";
            }
            // An amount that starts or ends with a dot or a comma is rejected: ",50" and "12."
            // fail, while "12,50" goes on to formatAmount. operationDate has already been updated
            // by the time this check runs.
            if (amountField.getText().toString().startsWith(".") ||
                    amountField.getText().toString().startsWith(",") ||
                    amountField.getText().toString().endsWith(",") ||
                    amountField.getText().toString().endsWith(".")) {
                mDialog.showTextMessage("", getString(R.string.amount_format_error), getString(R.string.amount_format_error));
            } else {
                operationAmount = formatAmount(amountField.getText().toString());
                // The reference comes from whichever of the two fields is shown.
                if (referenceField.isShown()) {
                    operationReference = referenceField.getText().toString();
                } else {
                    operationReference = codeField.getText().toString();
                }
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * Reset delle fatture.
     */
    private void resetInvoices(ServiceSection serviceSection) {
        // Marks the section inactive, turns each dirty option into a clean one at level 1, and
        // then calls updateFlags on the section.
        serviceSection.setActive(false);
        List<ServiceBase> serviceBases = serviceSection.getOptions();
        for (ServiceBase serviceBase : serviceBases) {
            if (serviceBase.isDirty()) {
                serviceBase.setDirty(false);
                serviceBase.setLevel(1);
            }
        }
        serviceSection.updateFlags();
    }

    /*
    metodo di ripropristino dei campi di default
     */
    final void clearFields() {

        // Each field that holds text is emptied together with the value derived from it; the code
        // field and the reference field both reset operationReference.
        if (dateField.getText() != null) {
            dateField.setText(null);
            operationDate = null;
        }

        if (amountField.getText() != null) {
            amountField.setText(null);
            operationAmount = null;
        }

        if (codeField.getText() != null) {
            codeField.setText(null);
            operationReference = null;
        }

        if (referenceField.getText() != null) {
            referenceField.setText(null);
            operationReference = null;
        }
    }

    /*
    selezione della data dal calendario
     */
    @Override
    public void onDateSet(CalendarDatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        try {
            Calendar calController = Calendar.getInstance();
            calController.set(year, monthOfYear, dayOfMonth);
            // A result of 1 or -11 from compareDateToNow shows the alert and leaves both
            // selectedDate and the field unchanged. DateSetListener applies the same rule.
            if (compareDateToNow(calController.getTime(), DATE_FORMAT) == 1 || compareDateToNow(calController.getTime(), DATE_FORMAT) == -11) {
                mDialog.showTextMessage("", getString(R.string.data_fattura_alert), getString(R.string.data_fattura_alert));
            } else {
                // selectedDate keeps the dd/MM/yyyy form for the service, while the field shows
                // the long localized date.
                selectedDate = DATE_FORMAT.format(calController.getTime().getTime());
                dateField.setText(java.text.DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(calController.getTime()));
            }
        } catch (Exception ex) {
            // Any exception is only logged, and the field keeps its previous text.
            Utils.logDebug("PpAlreadyPaidFragment", Arrays.toString(ex.getStackTrace()));
        }
    }

    /*
    visualizzazione del picker
     */
    void showDatePicker() {
        // Removing the key listener stops typing in the field, so it can only be set from a
        // picker.
        dateField.setKeyListener(null);
        Calendar calendar = Calendar.getInstance();
        // API levels above ICE_CREAM_SANDWICH_MR1 and below LOLLIPOP use the library calendar
        // picker; all other levels use the platform DatePickerDialog.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Calendar defaultStartDate = Calendar.getInstance();
            DateTime startDate = new DateTime(defaultStartDate.getTime());
            // Joda numbers months 1 to 12, while the picker takes Calendar's 0-based month, hence
            // the minus 1: March is 3 in Joda and 2 here.
            CalendarDatePickerDialog calendarDatePickerDialog = CalendarDatePickerDialog.newInstance(this, startDate.getYear(), startDate.getMonthOfYear() - 1, startDate.getDayOfMonth());
            // Selectable years run from five before the current year up to the current year.
            calendarDatePickerDialog.setYearRange(defaultStartDate.get(Calendar.YEAR) - 5, defaultStartDate.get(Calendar.YEAR));
            calendarDatePickerDialog.show(getActivity().getSupportFragmentManager(), "Nome calendario");
        } else {
            datePickerDialog = new DatePickerDialog(getActivity(), R.style.DatePickerTheme,
                    new DateSetListener(this),
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // setDatePickerRange with -5 bounds the platform picker, and DateSetListener handles
            // the day chosen in it.
            setDatePickerRange(datePickerDialog, DATE_FORMAT, -5);
            datePickerDialog.show();
        }
    }
}
