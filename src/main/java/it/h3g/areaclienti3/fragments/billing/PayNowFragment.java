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

/**
 * Payment form for the invoice at invoiceIndex within the account at accountIndex. Submitting
 * validates the card, calls payByBnlService, and records the outcome through
 * setInvoicePaymentData.
 */
public class PayNowFragment
  extends BillingFragment
{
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
  String expiryYear = null;
  String expiryMonth;
  View view;
  private String holderName;
  private String cardNumber;
  private String cvv;
  InputMethodManager inputMethodManager;
  private int mode;
  SelectRow monthRow;
  SelectRow yearRow;
  private int invoiceIndex;
  private int accountIndex;
  private String transactionCode;
  
  public PayNowFragment() {}
  
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    Utils.logVerbose("PpPayNowFragment", "onCreateView");
    this.view = paramLayoutInflater.inflate(2130968756, paramViewGroup, false);
    this.invoiceContainer = ((LinearLayout)this.view.findViewById(2131755808));
    this.holderNameField = ((EditText)this.view.findViewById(2131755839));
    this.cardNumberField = ((EditText)this.view.findViewById(2131755840));
    this.monthRow = ((SelectRow)this.view.findViewById(2131755841));
    this.infoIcon = ((ImageView)this.view.findViewById(2131755844));
    this.securityInfoIcon = ((ImageView)this.view.findViewById(2131755846));
    this.pinField = ((EditText)this.view.findViewById(2131755845));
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
    // Arguments are read after saved state, so when both are present the argument indices win.
    if (restoreAccountContainers(paramBundle))
    {
      this.accountIndex = paramBundle.getInt("selectedAccount");
      this.invoiceIndex = paramBundle.getInt("selectedInvoice");
    }
    Bundle localBundle = getArguments();
    if (localBundle != null)
    {
      this.accountIndex = localBundle.getInt("selectedAccount");
      this.invoiceIndex = localBundle.getInt("selectedInvoice");
    }
    // With no cached accounts the data is loaded first. checkBillingData then adds the rows once
    // accounts exist.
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
    super.checkBillingData();
    if ((this.accountContainers != null) && (this.accountContainers.size() > 0)) {
      addInvoiceRows(this.accountContainers.get(this.accountIndex), this.invoiceIndex);
    }
  }
  
  public void handlerFragment(Bundle paramBundle)
  {
    super.handlerFragment(paramBundle);
    // The response bundle must carry a non-null "action", or this comparison throws.
    if (paramBundle.getString("action").equals("payByBnlService")) {
      handlePdfDownload(paramBundle);
    } else if (paramBundle.getString("action").equals("setInvoicePaymentData")) {
      handleInvoicePaymentResult(paramBundle);
    }
  }
  
  private void addInvoiceRows(ServiceSection paramServiceSection, int paramInt)
  {
    // Cleared first because both onCreateView and checkBillingData call this, and rows would
    // otherwise repeat.
    this.invoiceContainer.removeAllViews();
    if ((paramServiceSection == null) || (paramServiceSection.getOptions() == null) || (paramServiceSection.getOptions().size() <= 0)) {
      return;
    }
    // -1 lists every dirty invoice of the account. Any other index must be valid for getOptions().
    if (paramInt != -1)
    {
      this.invoiceContainer.addView(createInvoiceRow(paramServiceSection.getOptions().get(paramInt)));
    }
    else
    {
      Iterator localIterator = paramServiceSection.getOptions().iterator();
      while (localIterator.hasNext())
      {
        ServiceBase localServiceBase = (ServiceBase)localIterator.next();
        if (localServiceBase.isDirty()) {
          this.invoiceContainer.addView(createInvoiceRow(localServiceBase));
        }
      }
    }
  }
  
  private InvoiceRow createInvoiceRow(ServiceBase paramServiceBase)
  {
    InvoiceRow localInvoiceRow = new InvoiceRow(this.mContext);
    localInvoiceRow.setInvoiceNumber(paramServiceBase.getNumber().toString());
    String str = Utils.formatDate(paramServiceBase.getEndDate(), "dd/MM/yyyy");
    localInvoiceRow.setLabelInvoiceAmount(getString(2131232044));
    localInvoiceRow.setTitleBold(str, paramServiceBase.isActive());
    localInvoiceRow.setState(paramServiceBase.getLevel());
    localInvoiceRow.setAmount(Utils.formatEuro(paramServiceBase.getRate()));
    // Not dirty gets one status text. Dirty at level 2 gets another, and any other dirty level
    // gets a third.
    if (!paramServiceBase.isDirty()) {
      localInvoiceRow.setStateDescription(getString(2131232063));
    } else if (paramServiceBase.getLevel() == 2) {
      localInvoiceRow.setStateDescription(getString(2131232062));
    } else {
      localInvoiceRow.setStateDescription(getString(2131232059));
    }
    // The download button appears only for a non-null cutoff other than -2, so
    // InvoiceDownloadClickListener can unbox it.
    if ((paramServiceBase.getCutoff() != null) && (paramServiceBase.getCutoff().longValue() != -2L)) {
      localInvoiceRow.setButtonDownload(new InvoiceDownloadClickListener(this, paramServiceBase));
    }
    return localInvoiceRow;
  }
  
  public void onSaveInstanceState(Bundle paramBundle)
  {
    // Kept so a recreated fragment reopens the same invoice.
    paramBundle.putInt("selectedAccount", this.accountIndex);
    paramBundle.putInt("selectedInvoice", this.invoiceIndex);
    super.onSaveInstanceState(paramBundle);
  }
  
  private void fillFields(int paramInt)
  {
    // cardNumber and cvv are set only by a successful validateForm, so they are null on first
    // display.
    this.holderNameField.setText(this.holderName);
    this.cardNumberField.setText(this.cardNumber);
    this.cvvField.setText(this.cvv);
  }
  
  final void submitPayment()
  {
    // validateForm also stores cardNumber, cvv and authCode, which the request below sends.
    if (validateForm())
    {
      String str1 = this.invoiceIndex == -1 ? null : this.accountContainers.get(this.accountIndex).getOptions().get(this.invoiceIndex).getNumber();
      String str2 = this.myPreferences.getCustomerCode();
      // An invoice number or customer code that is null, empty or "0" stops the payment with an
      // alert.
      if ((str1 == null) || (str1.equals("0")) || (str1.equals("")))
      {
        String str3 = it.h3g.areaclienti3.util.ServiceOption.translate(this.mContext.getString(2131231273), "error", "title");
        this.mDialog.showTextMessage("CONTO", this.mContext.getString(2131231273), str3);
      }
      else if ((str2 == null) || (str2.equals("0")) || (str2.equals("")))
      {
        String str3 = it.h3g.areaclienti3.util.ServiceOption.translate(this.mContext.getString(2131231269), "error", "title");
        this.mDialog.showTextMessage("CONTO", this.mContext.getString(2131231269), str3);
      }
      else
      {
        // The amount is the invoice rate's toString and the currency is always EUR. The reply
        // arrives in handlerFragment under "payByBnlService".
        Object localObject = new Bundle();
        ((Bundle)localObject).putString(getString(2131232376), buildPaymentReference());
        ((Bundle)localObject).putString(getString(2131232344), this.accountContainers.get(this.accountIndex).getOptions().get(this.invoiceIndex).getRate().toString());
        ((Bundle)localObject).putString(getString(2131232348), "EUR");
        ((Bundle)localObject).putString(getString(2131232375), this.authCode);
        ((Bundle)localObject).putString(getString(2131232356), this.cardNumber);
        ((Bundle)localObject).putString(getString(2131232349), this.cvv);
        ((Bundle)localObject).putString(getString(2131232354), this.expiryYear);
        ((Bundle)localObject).putString(getString(2131232353), this.expiryMonth);
        ((Bundle)localObject).putString(getString(2131232350), "");
        ((Bundle)localObject).putString(getString(2131232342), str1);
        ((Bundle)localObject).putString(getString(2131232343), str2);
        this.mService.startAction("payByBnlService", (Bundle)localObject, true);
      }
    }
  }
  
  private void handlePdfDownload(Bundle paramBundle)
  {
    Object localObject;
    // A reply with no error key and a flag equal to "false" keeps the service's transaction code.
    // The user's confirmation then records the payment.
    if ((paramBundle != null) && (!paramBundle.containsKey(getString(2131232373))) && (paramBundle.containsKey(getString(2131232351))) && (paramBundle.getString(getString(2131232351)).equals("false")))
    {
      this.transactionCode = paramBundle.getString(getString(2131232380));
      this.mDialog.showPopupDialog(getString(2131232083), 0, new ConfirmPaymentClickListener(this));
    }
    else if ((paramBundle.containsKey("rc")) && ("IGFS_20026".equals(paramBundle.getString("rc"))))
    {
      // For rc IGFS_20026 the transaction code is built locally: invoice number, "-", then the
      // current time as yyyyMMdd-HHmm.
      localObject = Calendar.getInstance();
      this.transactionCode = (this.accountContainers.get(this.accountIndex).getOptions().get(this.invoiceIndex).getNumber() + "-" + Utils.formatDate(((Calendar)localObject).getTime(), "yyyyMMdd-HHmm").toString());
      this.mDialog.showPopupDialog(getString(2131231015), 2, new ContinuePaymentClickListener(this));
    }
    else
    {
      // Any other outcome looks up the rc text as a string resource name. This is "GENERIC" when
      // no rc is present, falling back to a generic message when no such resource exists.
      localObject = "GENERIC";
      if (paramBundle.containsKey("rc")) {
        localObject = paramBundle.getString("rc");
      }
      // Null only when the reply holds "rc" mapped to null.
      if (localObject != null)
      {
        int i = this.mContext.getResources().getIdentifier((String)localObject, "string", this.mContext.getPackageName());
        String str;
        if (i != 0) {
          str = getString(i);
        } else {
          str = getString(2131230924);
        }
        this.mDialog.showTextMessage("", str, str);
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
    String str2 = this.accountContainers.get(this.accountIndex).getOptions().get(this.invoiceIndex).getNumber();
    // A null customer code or invoice number yields an empty reference.
    if ((str1 == null) || (str2 == null)) {
      return "";
    }
    // Padding uses an array of 9 minus length chars, so a code longer than 9 (or an invoice number
    // longer than 12) throws NegativeArraySizeException. Example: "12345" and "678" give
    // "000012345000000000678", 21 chars.
    String str3 = new String(new char[9 - str1.length()]).replace("\0", "0") + str1;
    str1 = new String(new char[12 - str2.length()]).replace("\0", "0") + str2;
    return str3 + str1;
  }
  
  /**
   * Reports the payment as OK with the transaction code set in handlePdfDownload. It runs only
   * from the confirm or continue dialog.
   */
  final void sendPaymentResult()
  {
    Bundle localBundle = new Bundle();
    localBundle.putString("billingAccountNumber", this.accountContainers.get(this.accountIndex).getSource().getName());
    localBundle.putString("pbaInvoiceNumber", this.accountContainers.get(this.accountIndex).getOptions().get(this.invoiceIndex).getNumber());
    localBundle.putString("scheduleId", this.accountContainers.get(this.accountIndex).getOptions().get(this.invoiceIndex).getParentId());
    localBundle.putString("paymentResult", "OK");
    localBundle.putString("operationType", "1");
    localBundle.putString("operationDate", currentTimestamp());
    localBundle.putString("paymentAmount", this.accountContainers.get(this.accountIndex).getOptions().get(this.invoiceIndex).getRate().toString());
    localBundle.putString("paymentMethod", getString(2131232012));
    localBundle.putString("transactionCode", this.transactionCode);
    localBundle.putString("accountType", "Consumer");
    localBundle.putString("flagReferente", "false");
    this.mService.startAction("setInvoicePaymentData", localBundle, true);
  }
  
  private void handleInvoicePaymentResult(Bundle paramBundle)
  {
    // Only result 1 marks the invoice paid locally. Any other reply returns to the root without
    // changing it.
    if ((paramBundle != null) && (paramBundle.containsKey("result")) && (paramBundle.getInt("result") == 1))
    {
      markInvoicePaid(this.accountContainers.get(this.accountIndex), this.accountContainers.get(this.accountIndex).getOptions().get(this.invoiceIndex));
      // Account container type 2 returns to the root, while other types go back one screen.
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
  
  /**
   * Checks run in this order and each failure shows one alert and stops. Only full success stores
   * cardNumber, cvv and authCode.
   */
  private boolean validateForm()
  {
    // Month and year both missing count as an empty form. A single missing one is reported by the
    // checks below.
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
    // The Luhn check runs first because its 14 to 16 length rule guarantees the six characters
    // isSupportedCardType slices.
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
    this.cardNumber = this.cardNumberField.getText().toString();
    // Calendar.MONTH is zero-based, hence +1. Only the current year needs a month check, because
    // the year list starts at the current year.
    if ((this.expiryYear != null) && (this.expiryMonth != null) && (this.expiryYear.equals(Integer.toString(Calendar.getInstance().get(Calendar.YEAR)))) && (Integer.parseInt(this.expiryMonth) < Calendar.getInstance().get(Calendar.MONTH) + 1))
    {
      this.mDialog.showTextMessage("", getString(2131232035), getString(2131232035));
      return false;
    }
    // Accepts a security code of 3 or 4 characters.
    if ((this.cvvField.getText().toString().length() < 3) || (this.cvvField.getText().toString().length() > 4))
    {
      this.mDialog.showTextMessage("", getString(2131232033), getString(2131232033));
      return false;
    }
    this.cvv = this.cvvField.getText().toString();
    if ((this.pinField.getText() == null) || (!Utils.isValidEmail(this.pinField.getText().toString())))
    {
      this.mDialog.showTextMessage("", getString(2131231253), getString(2131231253));
      return false;
    }
    this.authCode = this.pinField.getText().toString();
    return true;
  }
  
  private void markInvoicePaid(ServiceSection paramServiceSection, ServiceBase paramServiceBase)
  {
    // Updates the cached invoice so lists show it as paid without reloading. updateFlags runs
    // after the invoice fields change.
    paramServiceBase.setLevel(1);
    paramServiceBase.setVisible(false);
    paramServiceBase.setDirty(false);
    paramServiceSection.updateFlags();
  }
  
  final String[] getMonthNames()
  {
    // DateFormatSymbols gives locale month names. MonthItemClickListener turns list position i
    // into month i + 1.
    String[] arrayOfString = new DateFormatSymbols().getMonths();
    for (int i = 0; i < arrayOfString.length; i++)
    {
      String str = arrayOfString[i];
    }
    // getMonths() ends with an empty 13th name, which would be offered as month 13.
    return java.util.Arrays.copyOf(arrayOfString, 12);
  }
  
  final String[] getYearOptions()
  {
    // Seven entries: the current year through the current year plus 6.
    String[] arrayOfString = new String[7];
    int i = Calendar.getInstance().get(Calendar.YEAR);
    for (int j = 0; j <= 6; j++) {
      arrayOfString[j] = String.valueOf(i + j);
    }
    return arrayOfString;
  }
  
  // Luhn checksum on a 14 to 16 digit card number
  private boolean isValidLuhn(String paramString)
  {
    // Lengths outside 14 to 16 fail before any parsing. A non-digit character makes parseInt
    // throw.
    if ((paramString.length() < 14) || (paramString.length() > 16)) {
      return false;
    }
    int i = 0;
    int j = 0;
    int k = paramString.length() - 1;
    while (k >= 0)
    {
      int m = Integer.parseInt(paramString.substring(k, k + 1));
      // Every second digit from the right is doubled. A result above 9 becomes its digit sum, e.g.
      // 7 doubled is 14, which becomes 5.
      if (i != 0)
      {
        m *= 2;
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
  private boolean isSupportedCardType(String paramString)
  {
    // Needs at least six characters or substring throws. validateForm only calls this after the
    // Luhn length check.
    if (paramString == null) {
      return false;
    }
    String str1 = paramString.substring(0, 2);
    String str2 = paramString.substring(0, 3);
    String str3 = paramString.substring(0, 4);
    String str4 = paramString.substring(0, 5);
    String str5 = paramString.substring(0, 6);
    return (!str1.equals("36")) && (!str1.equals("38")) && (!str1.equals("39")) && (!str1.equals("35")) && (!str2.equals("300")) && (!str2.equals("301")) && (!str2.equals("302")) && (!str2.equals("303")) && (!str2.equals("304")) && (!str2.equals("644")) && (!str2.equals("645")) && (!str2.equals("646")) && (!str2.equals("647")) && (!str2.equals("648")) && (!str2.equals("649")) && (!str2.equals("650")) && (!str2.equals("651")) && (!str2.equals("652")) && (!str2.equals("653")) && (!str2.equals("654")) && (!str2.equals("655")) && (!str2.equals("656")) && (!str2.equals("657")) && (!str2.equals("658")) && (!str2.equals("659")) && (!str2.equals("305")) && (!str3.equals("3095")) && (!str4.equals("60110")) && (!str4.equals("60112")) && (!str4.equals("60113")) && (!str4.equals("60114")) && (!str5.equals("601174")) && (!str5.equals("601177")) && (!str5.equals("601178")) && (!str5.equals("601179")) && (!str5.equals("601186")) && (!str5.equals("601187")) && (!str5.equals("601188")) && (!str5.equals("601189")) && (!str5.equals("601190")) && (!str5.equals("601191")) && (!str5.equals("601192")) && (!str5.equals("601193")) && (!str5.equals("601194")) && (!str5.equals("601195")) && (!str5.equals("601196")) && (!str5.equals("601197")) && (!str5.equals("601198")) && (!str5.equals("601199"));
  }
}
