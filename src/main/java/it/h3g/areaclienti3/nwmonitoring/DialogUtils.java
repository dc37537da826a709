package it.h3g.areaclienti3.nwmonitoring;

import it.h3g.areaclienti3.R;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 *
 * Classe utilizzata per le notifiche Dialog
 *
 */
public class DialogUtils {

    /**
     * Creazione del messaggio di dialog : messaggio classico
     * @param dialogText : testo di dialog
     * @param context : context di dialog
     */
    static void showMessageDialog(String dialogText, Context context) {

        // recupero il layout
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Back still dismisses the dialog, but a tap outside does not, so it closes through OK or
        // back.
        builder.setCancelable(true);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);

        // Inflated without a parent, so the root's layout parameters are not applied and the
        // dialog window sizes it.
        LinearLayout dialogLayout = (LinearLayout) inflater.inflate(R.layout.dialog_message, null);

        // recupero i campi del dialog box
        TextView dialogMessage = dialogLayout.findViewById(R.id.dialog_message);

        // setto il testo della dialog box
        dialogMessage.setText(dialogText);
        dialogMessage.setGravity(Gravity.LEFT);

        Button okButton = dialogLayout.findViewById(R.id.ok_button);
        okButton.setOnClickListener(new DialogDismissListener(alertDialog));

        // Zero spacing keeps the default dialog padding from surrounding the custom layout.
        alertDialog.setView(dialogLayout, 0, 0, 0, 0);

        alertDialog.show();
    }

    /**
     * Creazione del messaggio di dialog : messaggio di tipo titolo + testo
     * Semplifica la legenda associata alle dialog box.
     * @param dialogTitle : titolo di dialog
     * @param dialogText : testo di dialog
     * @param context : context di dialog
     */
    static void showTitledDialog(String dialogTitle, String dialogText, Context context) {

        // recupero il layout
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);

        // Same setup as showMessageDialog, with a title field added.
        LinearLayout dialogLayout = (LinearLayout) inflater.inflate(R.layout.dialog_titled, null);

        // recupero i campi del dialog box
        TextView dialogTitleText = dialogLayout.findViewById(R.id.dialog_title);
        TextView dialogMessage = dialogLayout.findViewById(R.id.dialog_text);

        // setto il testo della dialog box
        dialogTitleText.setText(dialogTitle);
        // nel testo di dialog
        dialogMessage.setText(dialogText);

        Button okButton = dialogLayout.findViewById(R.id.ok_button);
        // Same dismiss behaviour as showMessageDialog, through OkDismissListener.
        okButton.setOnClickListener(new OkDismissListener(alertDialog));

        alertDialog.setView(dialogLayout, 0, 0, 0, 0);

        alertDialog.show();
    }

}
