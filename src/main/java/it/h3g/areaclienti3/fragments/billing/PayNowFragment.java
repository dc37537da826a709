/*
 * Card payment screen for one billing account: onCreateView binds the form, wires the picker,
 * info, pay and cancel listeners, and lists invoices from accountContainers once billing data is
 * present. A pay click runs validateForm, which copies the checked card number, security code and
 * pin into fields, and submitPayment then starts the payByBnlService action. Its reply arrives in
 * handlerFragment; in two of its branches a popup lets the user trigger sendPaymentResult, which
 * starts setInvoicePaymentData, and that reply marks the invoice paid and pops the navigation
 * stack. accountIndex and invoiceIndex select the account and invoice throughout and survive
 * recreation through the saved state bundle.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import it.h3g.areaclienti3.customview.SelectRow;
import it.h3g.areaclienti3.customview.cards.InvoiceRow;
import it.h3g.areaclienti3.data.ServiceBase;
import it.h3g.areaclienti3.data.ServiceSection;
import it.h3g.areaclienti3.util.Utils;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Iterator;

public class PayNowFragment
  extends BillingFragment
{
  /**
   * Holds the text of pinField once validateForm passes; submitPayment sends it with the payment
   * request.
   */
  private String authCode;
  private LinearLayout invoiceContainer;
  private EditText holderNameField;
  private EditText cardNumberField;
  private EditText cvvField;
  private ImageView infoIcon;
  private ImageView securityInfoIcon;
  private EditText pinField;
  private Button payButton;
  private Button cancelButton;
  /**
   * Expiry year and month as chosen in the pickers; both stay null until a list item is picked,
   * and validateForm reports a null value as missing.
   */
  String expiryYear = null;
  String expiryMonth;
  View view;
  /**
   * cardNumber and cvv are stored only by validateForm; fillFields writes these values back into
   * the form.
   */
  private String holderName;
  private String cardNumber;
  private String cvv;
  /**
   * May be null; each use checks it before hiding the keyboard.
   */
  InputMethodManager inputMethodManager;
  private int mode;
  SelectRow monthRow;
  SelectRow yearRow;
  /**
   * invoiceIndex -1 means no single invoice: addInvoiceRows then lists every dirty invoice and
   * submitPayment shows an error instead of paying. accountIndex picks the entry in
   * accountContainers.
   */
  private int invoiceIndex;
  private int accountIndex;
  /**
   * Set by handlePdfDownload before its popup appears, and read by sendPaymentResult when that
   * popup's button is pressed.
   */
  private String transactionCode;
  
  public PayNowFragment() {}
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    Utils.logVerbose("PpPayNowFragment", "onCreateView");
    this.view = inflater.inflate(2130968756, container, false);
    this.invoiceContainer = ((LinearLayout)this.view.findViewById(2131755808));
    this.holderNameField = ((EditText)this.view.findViewById(2131755839));
    this.cardNumberField = ((EditText)this.view.findViewById(2131755840));
    this.monthRow = ((SelectRow)this.view.findViewById(2131755841));
    this.infoIcon = ((ImageView)this.view.findViewById(2131755844));
    this.securityInfoIcon = ((ImageView)this.view.findViewById(2131755846));
    this.pinField = ((EditText)this.view.findViewById(2131755845));
    // Kept in a field because the pay and cancel listeners use it to hide the keyboard.
    this.inputMethodManager = ((InputMethodManager)getActivity().getSystemService("input_method"));
    this.monthRow.setOnClickListener(new MonthPickerClickListener(this));
    this.yearRow = ((SelectRow)this.view.findViewById(2131755842));
    this.yearRow.setOnClickListener(new YearPickerClickListener(this));
    this.cvvField = ((EditText)this.view.findViewById(2131755843));
    this.payButton = ((Button)this.view.findViewById(2131755820));
    this.payButton.setOnClickListener(new PayClickListener(this));
    this.cancelButton = ((Button)this.view.findViewById(2131755821));
    this.cancelButton.setOnClickListener(new CancelClickListener(this));
    this.infoIcon.setOnClickListener(new CardInfoClickListener(this));
    this.securityInfoIcon.setOnClickListener(new SecurityCodeInfoClickListener(this));
    // Saved indexes are read first and launch arguments after, so arguments from
    // InvoiceDetailClickListener win when both exist; Bundle.getInt gives 0 for a missing key.
    if (restoreAccountContainers(savedInstanceState))
    {
      this.accountIndex = savedInstanceState.getInt("selectedAccount");
      this.invoiceIndex = savedInstanceState.getInt("selectedInvoice");
    }
    Bundle args = getArguments();
    if (args != null)
    {
      this.accountIndex = args.getInt("selectedAccount");
      this.invoiceIndex = args.getInt("selectedInvoice");
    }
    // checkBillingData also draws the rows once accountContainers has entries, so both paths reach
    // addInvoiceRows.
    if ((this.accountContainers == null) || (this.accountContainers.size() <= 0)) {
      loadBillingData();
    } else {
      addInvoiceRows(this.accountContainers.get(this.accountIndex), this.invoiceIndex);
    }
    fillFields(this.mode);
    getBannerPiccolo(getSectionId());
    return this.view;
  }
  
  @Override
  protected void checkBillingData()
  {
    // The parent's check runs first; the rows are drawn only when accountContainers is non-empty
    // after it.
    super.checkBillingData();
    if ((this.accountContainers != null) && (this.accountContainers.size() > 0)) {
      addInvoiceRows(this.accountContainers.get(this.accountIndex), this.invoiceIndex);
    }
  }
  
  public void handlerFragment(Bundle result)
  {
    super.handlerFragment(result);
    // The result must carry an "action" string. The payment reply goes to handlePdfDownload and
    // the payment record reply to handleInvoicePaymentResult; other actions are handled only by
    // the parent.
    if (result.getString("action").equals("payByBnlService")) {
      handlePdfDownload(result);
    } else if (result.getString("action").equals("setInvoicePaymentData")) {
      handleInvoicePaymentResult(result);
    }
  }
  
  private void addInvoiceRows(ServiceSection accountContainer, int selectedInvoiceIndex)
  {
    // Old rows are removed first so that a second call, from onCreateView and then
    // checkBillingData, does not show duplicates; missing or empty options leave the list empty.
    this.invoiceContainer.removeAllViews();
    if ((accountContainer == null) || (accountContainer.getOptions() == null) || (accountContainer.getOptions().size() <= 0)) {
      return;
    }
    // A chosen invoice shows only its own row. With -1, every invoice whose dirty flag is set gets
    // a row, so invoices that markInvoicePaid has cleared drop out.
    if (selectedInvoiceIndex != -1)
    {
      this.invoiceContainer.addView(createInvoiceRow(accountContainer.getOptions().get(selectedInvoiceIndex)));
    }
    else
    {
      Iterator iterator = accountContainer.getOptions().iterator();
      while (iterator.hasNext())
      {
        ServiceBase invoice = (ServiceBase)iterator.next();
        if (invoice.isDirty()) {
          this.invoiceContainer.addView(createInvoiceRow(invoice));
        }
      }
    }
  }
  
  private InvoiceRow createInvoiceRow(ServiceBase invoice)
  {
    InvoiceRow invoiceRow = new InvoiceRow(this.mContext);
    invoiceRow.setInvoiceNumber(invoice.getNumber().toString());
    String endDate = Utils.formatDate(invoice.getEndDate(), "dd/MM/yyyy");
    invoiceRow.setLabelInvoiceAmount(getString(2131232044));
    invoiceRow.setTitleBold(endDate, invoice.isActive());
    invoiceRow.setState(invoice.getLevel());
    invoiceRow.setAmount(Utils.formatEuro(invoice.getRate()));
    // Three state texts: one for invoices not flagged dirty, one for dirty invoices at level 2 and
    // one for any other dirty level.
    if (!invoice.isDirty()) {
      invoiceRow.setStateDescription(getString(2131232063));
    } else if (invoice.getLevel() == 2) {
      invoiceRow.setStateDescription(getString(2131232062));
    } else {
      invoiceRow.setStateDescription(getString(2131232059));
    }
    // The download button appears only for a non-null cutoff other than -2, which also keeps
    // InvoiceDownloadClickListener from reading a null cutoff.
    if ((invoice.getCutoff() != null) && (invoice.getCutoff().longValue() != -2L)) {
      invoiceRow.setButtonDownload(new InvoiceDownloadClickListener(this, invoice));
    }
    return invoiceRow;
  }
  
  public void onSaveInstanceState(Bundle outState)
  {
    // Stores the two indexes under the same keys that onCreateView reads back, before the parent
    // saves its own state.
    outState.putInt("selectedAccount", this.accountIndex);
    outState.putInt("selectedInvoice", this.invoiceIndex);
    super.onSaveInstanceState(outState);
  }
  
  private void fillFields(int formMode)
  {
    // Writes holderName, cardNumber and cvv into the form; cardNumber and cvv get values only from
    // validateForm.
    this.holderNameField.setText(this.holderName);
    this.cardNumberField.setText(this.cardNumber);
    this.cvvField.setText(this.cvv);
  }
  
  final void submitPayment()
  {
    // validateForm shows its own message on failure, so a false result simply ends the click.
    if (validateForm())
    {
      // With invoiceIndex -1 the invoice number is null and the first error branch runs, so
      // nothing is sent.
      String invoiceNumber = this.invoiceIndex == -1 ? null : this.accountContainers.get(this.accountIndex).getOptions().get(this.invoiceIndex).getNumber();
      String customerCode = this.myPreferences.getCustomerCode();
      // A null, empty or "0" invoice number or customer code each shows its own error and stops
      // before the request is built.
      if ((invoiceNumber == null) || (invoiceNumber.equals("0")) || (invoiceNumber.equals("")))
      {
        String errorTitle = it.h3g.areaclienti3.util.ServiceOption.translate(this.mContext.getString(2131231273), "error", "title");
        this.mDialog.showTextMessage("CONTO", this.mContext.getString(2131231273), errorTitle);
      }
      else if ((customerCode == null) || (customerCode.equals("0")) || (customerCode.equals("")))
      {
        String errorTitle = it.h3g.areaclienti3.util.ServiceOption.translate(this.mContext.getString(2131231269), "error", "title");
        this.mDialog.showTextMessage("CONTO", this.mContext.getString(2131231269), errorTitle);
      }
      else
      {
        // The request keys come from string resources. The amount is the selected invoice's rate,
        // the currency is fixed to EUR, and the card fields are the values validateForm just
        // stored.
        Object paymentRequest = new Bundle();
        ((Bundle)paymentRequest).putString(getString(2131232376), buildPaymentReference());
        ((Bundle)paymentRequest).putString(getString(2131232344), this.accountContainers.get(this.accountIndex).getOptions().get(this.invoiceIndex).getRate().toString());
        ((Bundle)paymentRequest).putString(getString(2131232348), "EUR");
        ((Bundle)paymentRequest).putString(getString(2131232375), this.authCode);
        ((Bundle)paymentRequest).putString(getString(2131232356), this.cardNumber);
        ((Bundle)paymentRequest).putString(getString(2131232349), this.cvv);
        ((Bundle)paymentRequest).putString(getString(2131232354), this.expiryYear);
        ((Bundle)paymentRequest).putString(getString(2131232353), this.expiryMonth);
        ((Bundle)paymentRequest).putString(getString(2131232350), "");
        ((Bundle)paymentRequest).putString(getString(2131232342), invoiceNumber);
        ((Bundle)paymentRequest).putString(getString(2131232343), customerCode);
        // handlerFragment routes the reply with this action name to handlePdfDownload.
        this.mService.startAction("payByBnlService", (Bundle)paymentRequest, true);
      }
    }
  }
  
  private void handlePdfDownload(Bundle result)
  {
    Object localObject;
    // First branch: a non-null reply that lacks one key and holds another equal to "false" keeps
    // the returned transaction code and shows a popup whose button calls sendPaymentResult.
    if ((result != null) && (!result.containsKey(getString(2131232373))) && (result.containsKey(getString(2131232351))) && (result.getString(getString(2131232351)).equals("false")))
    {
      this.transactionCode = result.getString(getString(2131232380));
      this.mDialog.showPopupDialog(getString(2131232083), 0, new ConfirmPaymentClickListener(this));
    }
    else if ((result.containsKey("rc")) && ("IGFS_20026".equals(result.getString("rc"))))
    {
      localObject = Calendar.getInstance();
      this.transactionCode = (this.accountContainers.get(this.accountIndex).getOptions().get(this.invoiceIndex).getNumber() + "-" + Utils.formatDate(((Calendar)localObject).getTime(), "yyyyMMdd-HHmm").toString());
      this.mDialog.showPopupDialog(getString(2131231015), 2, new ContinuePaymentClickListener(this));
    }
    else
    {
      // Any other reply shows a message chosen by name. The rc value, or GENERIC when rc is
      // absent, is looked up as a string resource; getIdentifier returning 0 falls back to a
      // common message, as does an rc key holding null.
      localObject = "GENERIC";
      if (result.containsKey("rc")) {
        localObject = result.getString("rc");
      }
      if (localObject != null)
      {
        int i = this.mContext.getResources().getIdentifier((String)localObject, "string", this.mContext.getPackageName());
        String message;
        if (i != 0) {
          message = getString(i);
        } else {
          message = getString(2131230924);
        }
        this.mDialog.showTextMessage("", message, message);
      }
      else
      {
        this.mDialog.showTextMessage("", getString(2131230924), getString(2131230924));
      }
    }
  }
  
  // Customer code zero-padded to 9 digits followed by the invoice number zero-padded to 12 digits
  private String buildPaymentReference()
  {
    String str1 = this.myPreferences.getCustomerCode();
    String invoiceNumber = this.accountContainers.get(this.accountIndex).getOptions().get(this.invoiceIndex).getNumber();
    // A null customer code or invoice number gives an empty reference.
    if ((str1 == null) || (invoiceNumber == null)) {
      return "";
    }
    // Padding is a char array of the missing length with its zero chars replaced by "0". Customer
    // 12345 and invoice 678 give 000012345 followed by 000000000678, 21 characters. A customer
    // code longer than 9 or an invoice number longer than 12 makes the length negative, and new
    // char[] throws NegativeArraySizeException.
    String paddedCustomerCode = new String(new char[9 - str1.length()]).replace("\0", "0") + str1;
    str1 = new String(new char[12 - invoiceNumber.length()]).replace("\0", "0") + invoiceNumber;
    return paddedCustomerCode + str1;
  }
  
  final void sendPaymentResult()
  {
    // Builds the payment record from the selected account and invoice plus transactionCode, with
    // result "OK" in every case. handlerFragment passes the setInvoicePaymentData reply to
    // handleInvoicePaymentResult.
    Bundle paymentData = new Bundle();
    paymentData.putString("billingAccountNumber", this.accountContainers.get(this.accountIndex).getSource().getName());
    paymentData.putString("pbaInvoiceNumber", this.accountContainers.get(this.accountIndex).getOptions().get(this.invoiceIndex).getNumber());
    paymentData.putString("scheduleId", this.accountContainers.get(this.accountIndex).getOptions().get(this.invoiceIndex).getParentId());
    paymentData.putString("paymentResult", "OK");
    paymentData.putString("operationType", "1");
    paymentData.putString("operationDate", currentTimestamp());
    paymentData.putString("paymentAmount", this.accountContainers.get(this.accountIndex).getOptions().get(this.invoiceIndex).getRate().toString());
    paymentData.putString("paymentMethod", getString(2131232012));
    paymentData.putString("transactionCode", this.transactionCode);
    paymentData.putString("accountType", "Consumer");
    paymentData.putString("flagReferente", "false");
    this.mService.startAction("setInvoicePaymentData", paymentData, true);
  }
  
  private void handleInvoicePaymentResult(Bundle result)
  {
    // Only a result int of 1 counts as recorded. The invoice is marked paid locally first, then
    // the stack goes back to the root when the containers' maximum level, read after marking, is
    // 2, and back one screen otherwise. Any other reply, or none, returns to the root without
    // changing the invoice.
    if ((result != null) && (result.containsKey("result")) && (result.getInt("result") == 1))
    {
      markInvoicePaid(this.accountContainers.get(this.accountIndex), this.accountContainers.get(this.accountIndex).getOptions().get(this.invoiceIndex));
      if (this.accountContainers.getMaxLevel() == 2) {
        popToRootFragment();
      } else {
        popOneFragment();
      }
    }
    else
    {
      popToRootFragment();
    }
  }
  
  private boolean validateForm()
  {
    // Checks run in a fixed order, and the first failure shows its message and returns false. The
    // generic missing-data message covers fields that isEmpty rejects, and expiry only when month
    // and year are both unpicked; a single missing half gets its own message below.
    if ((isEmpty(this.holderNameField)) || (isEmpty(this.cardNumberField)) || (isEmpty(this.cvvField)) || (isEmpty(this.pinField)) || ((this.expiryMonth == null) && (this.expiryYear == null)))
    {
      this.mDialog.showTextMessage("", getString(2131231222), getString(2131231221));
      return false;
    }
    if ((this.expiryMonth == null) || (this.expiryMonth.length() == 0))
    {
      this.mDialog.showTextMessage("", getString(2131232030), getString(2131232030));
      return false;
    }
    if ((this.expiryYear == null) || (this.expiryYear.length() == 0))
    {
      this.mDialog.showTextMessage("", getString(2131232031), getString(2131232031));
      return false;
    }
    // The Luhn check runs before the prefix check, so isSupportedCardType always receives at least
    // 14 characters and its substrings of up to 6 stay in range.
    if (!isValidLuhn(this.cardNumberField.getText().toString()))
    {
      this.mDialog.showTextMessage("", getString(2131232029), getString(2131232029));
      return false;
    }
    if (!isSupportedCardType(this.cardNumberField.getText().toString()))
    {
      this.mDialog.showTextMessage("", getString(2131232067), getString(2131232067));
      return false;
    }
    // Card number, security code and pin are stored as each related check passes, so a later
    // failure leaves earlier values stored.
    this.cardNumber = this.cardNumberField.getText().toString();
    // Calendar.MONTH counts from 0, hence the +1. When the current month is the fourth (MONTH 3,
    // plus 1 gives 4), expiry month "3" in the current year is rejected and "4" passes. Earlier
    // years cannot be picked, since getYearOptions starts at the current year.
    if ((this.expiryYear != null) && (this.expiryMonth != null) && (this.expiryYear.equals(Integer.toString(Calendar.getInstance().get(Calendar.YEAR)))) && (Integer.parseInt(this.expiryMonth) < Calendar.getInstance().get(Calendar.MONTH) + 1))
    {
      this.mDialog.showTextMessage("", getString(2131232035), getString(2131232035));
      return false;
    }
    // The security code must have 3 or 4 characters.
    if ((this.cvvField.getText().toString().length() < 3) || (this.cvvField.getText().toString().length() > 4))
    {
      this.mDialog.showTextMessage("", getString(2131232033), getString(2131232033));
      return false;
    }
    this.cvv = this.cvvField.getText().toString();
    // The pin text must pass Utils.isValidEmail before it is kept as authCode.
    if ((this.pinField.getText() == null) || (!Utils.isValidEmail(this.pinField.getText().toString())))
    {
      this.mDialog.showTextMessage("", getString(2131231253), getString(2131231253));
      return false;
    }
    this.authCode = this.pinField.getText().toString();
    return true;
  }
  
  private void markInvoicePaid(ServiceSection accountContainer, ServiceBase invoice)
  {
    // Level 1, hidden and not dirty are set before updateFlags, so the container call runs after
    // the invoice holds its paid values. Clearing dirty also removes the invoice from the list
    // that addInvoiceRows shows for -1.
    invoice.setLevel(1);
    invoice.setVisible(false);
    invoice.setDirty(false);
    accountContainer.updateFlags();
  }
  
  final String[] getMonthNames()
  {
    // Month names come from DateFormatSymbols for the default locale, so the list language follows
    // the device settings.
    String[] monthNames = new DateFormatSymbols().getMonths();
    for (int i = 0; i < monthNames.length; i++)
    {
      String monthName = monthNames[i];
    }
    // getMonths() ends with an empty 13th name, which would be offered as month 13.
    return java.util.Arrays.copyOf(monthNames, 12);
  }
  
  final String[] getYearOptions()
  {
    // Seven entries: the current year plus the next six, as strings that validateForm compares
    // with the current year's text.
    String[] years = new String[7];
    int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    for (int j = 0; j <= 6; j++) {
      years[j] = String.valueOf(currentYear + j);
    }
    return years;
  }
  
  // Luhn checksum on a 14 to 16 digit card number
  private boolean isValidLuhn(String number)
  {
    if ((number.length() < 14) || (number.length() > 16)) {
      return false;
    }
    int i = 0;
    int j = 0;
    // Digits are read right to left. i flips after each one, so the rightmost digit is added as is
    // and every second digit from it is doubled.
    int k = number.length() - 1;
    while (k >= 0)
    {
      // Each character must be a digit; any other, such as a space, makes Integer.parseInt throw
      // NumberFormatException.
      int m = Integer.parseInt(number.substring(k, k + 1));
      if (i != 0)
      {
        m *= 2;
        // A doubled digit above 9 is replaced by its digit sum: 7 doubles to 14, and 14 % 10 + 1
        // gives 5.
        if (m > 9) {
          m = m % 10 + 1;
        }
      }
      j += m;
      k--;
      i = i == 0 ? 1 : 0;
    }
    return j % 10 == 0;
  }
  
  // Rejects card numbers whose prefix belongs to a card type that is not accepted
  private boolean isSupportedCardType(String number)
  {
    if (number == null) {
      return false;
    }
    // Prefixes of 2 to 6 characters are cut once. The result is true only when none of them equals
    // a listed value, so a single match rejects the number.
    String twoDigitPrefix = number.substring(0, 2);
    String threeDigitPrefix = number.substring(0, 3);
    String fourDigitPrefix = number.substring(0, 4);
    String fiveDigitPrefix = number.substring(0, 5);
    String sixDigitPrefix = number.substring(0, 6);
    return (!twoDigitPrefix.equals("36")) && (!twoDigitPrefix.equals("38")) && (!twoDigitPrefix.equals("39")) && (!twoDigitPrefix.equals("35")) && (!threeDigitPrefix.equals("300")) && (!threeDigitPrefix.equals("301")) && (!threeDigitPrefix.equals("302")) && (!threeDigitPrefix.equals("303")) && (!threeDigitPrefix.equals("304")) && (!threeDigitPrefix.equals("644")) && (!threeDigitPrefix.equals("645")) && (!threeDigitPrefix.equals("646")) && (!threeDigitPrefix.equals("647")) && (!threeDigitPrefix.equals("648")) && (!threeDigitPrefix.equals("649")) && (!threeDigitPrefix.equals("650")) && (!threeDigitPrefix.equals("651")) && (!threeDigitPrefix.equals("652")) && (!threeDigitPrefix.equals("653")) && (!threeDigitPrefix.equals("654")) && (!threeDigitPrefix.equals("655")) && (!threeDigitPrefix.equals("656")) && (!threeDigitPrefix.equals("657")) && (!threeDigitPrefix.equals("658")) && (!threeDigitPrefix.equals("659")) && (!threeDigitPrefix.equals("305")) && (!fourDigitPrefix.equals("3095")) && (!fiveDigitPrefix.equals("60110")) && (!fiveDigitPrefix.equals("60112")) && (!fiveDigitPrefix.equals("60113")) && (!fiveDigitPrefix.equals("60114")) && (!sixDigitPrefix.equals("601174")) && (!sixDigitPrefix.equals("601177")) && (!sixDigitPrefix.equals("601178")) && (!sixDigitPrefix.equals("601179")) && (!sixDigitPrefix.equals("601186")) && (!sixDigitPrefix.equals("601187")) && (!sixDigitPrefix.equals("601188")) && (!sixDigitPrefix.equals("601189")) && (!sixDigitPrefix.equals("601190")) && (!sixDigitPrefix.equals("601191")) && (!sixDigitPrefix.equals("601192")) && (!sixDigitPrefix.equals("601193")) && (!sixDigitPrefix.equals("601194")) && (!sixDigitPrefix.equals("601195")) && (!sixDigitPrefix.equals("601196")) && (!sixDigitPrefix.equals("601197")) && (!sixDigitPrefix.equals("601198")) && (!sixDigitPrefix.equals("601199"));
  }
}
