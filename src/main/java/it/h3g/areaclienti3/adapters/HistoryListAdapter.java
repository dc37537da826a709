/*
 * Renders usage records as rows of one layout, each row being either a date header or a usage
 * detail line according to the record's position field. getView toggles parts of a possibly
 * recycled row, so each branch sets the visibility of the parts it uses. getItemViewType and
 * isEnabled read the same field, so header rows (value 1) are recycled apart from detail rows and
 * cannot be tapped. Records flagged hidden show only a button wired to the listener given to the
 * constructor.
 */
package it.h3g.areaclienti3.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.customview.BlueButtonCustom;
import it.h3g.areaclienti3.material.SectionHeaderCheck;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.remoteservice.model.traffic.UsageRecord;

import java.text.SimpleDateFormat;
import java.util.List;

public class HistoryListAdapter extends ArrayAdapter<UsageRecord> implements SectionHeaderCheck {

    /**
     * One formatter is shared by all rows, giving header dates such as 05/03/2014;
     * SimpleDateFormat keeps internal state, so it is only used from getView on the UI thread.
     */
    private static final SimpleDateFormat dateFormat=new SimpleDateFormat("dd/MM/yyyy");
    private Long selectedId=null;
    private View.OnClickListener clickListener;

    public HistoryListAdapter(Context context, List<UsageRecord> objects, View.OnClickListener clickListener) {
        super(context, 0, objects);
        init(context);
        this.clickListener=clickListener;
    }

    private void init(Context context) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UsageRecord data = getItem(position);

        // A recycled row keeps the visibilities set for its previous record, which is why the
        // branches below set each part explicitly.
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.history_row, null);

        LinearLayout mainContainer =(LinearLayout)convertView.findViewById(R.id.main_container);
        RelativeLayout relDetail=(RelativeLayout)convertView.findViewById(R.id.detail);
        TextViewCustom txtDate=(TextViewCustom)convertView.findViewById(R.id.date);

        View vSeparator=convertView.findViewById(R.id.separator);

        if(data !=null){
            mainContainer.setVisibility(View.VISIBLE);
            boolean hidden;

            TextViewCustom txtName=(TextViewCustom)convertView.findViewById(R.id.name);
            TextViewCustom txtVolume=(TextViewCustom)convertView.findViewById(R.id.volume);
            TextViewCustom txtDuration=(TextViewCustom)convertView.findViewById(R.id.duration);

            hidden = data.getHidden();

            // A hidden record collapses the detail parts and shows only the show-all button, whose
            // clicks go to the listener passed in.
            if (hidden){
                BlueButtonCustom btnShowAll=(BlueButtonCustom)convertView.findViewById(R.id.show_all_btn);
                btnShowAll.setOnClickListener(clickListener);
                btnShowAll.setVisibility(View.VISIBLE);
                relDetail.setVisibility(View.GONE);
                txtName.setVisibility(View.GONE);
                txtVolume.setVisibility(View.GONE);
                txtDuration.setVisibility(View.GONE);
            }else{
                vSeparator.setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.show_all_btn).setVisibility(View.GONE);
                relDetail.setVisibility(View.VISIBLE);

                if(txtName !=null){
                    txtName.setText(data.getName());
                    txtName.setVisibility(View.VISIBLE);
                }else{
                    txtName.setVisibility(View.GONE);
                }

                // Code "0" shows the detail text and code "2" shows the volume; any other code, or
                // a null value in the chosen field, hides the volume view. getCode() must be
                // non-null for this test.
                if(data.getCode().equals("0") && data.getDetail() !=null){
                    txtVolume.setText(data.getDetail());
                    txtVolume.setVisibility(View.VISIBLE);
                }else if(data.getCode().equals("2") && data.getVolume() !=null){
                    txtVolume.setText(data.getVolume());
                    txtVolume.setVisibility(View.VISIBLE);
                }else{
                    txtVolume.setVisibility(View.GONE);
                }

                if (txtDuration !=null) {
                    txtDuration.setText(data.getAmount());
                    txtDuration.setVisibility(View.VISIBLE);
                }else{
                    txtDuration.setVisibility(View.GONE);
                }
            }

        }else{
            mainContainer.setVisibility(View.GONE);
        }

        try {
            // A record whose position field is 1 is a date header, so its date is shown and the
            // detail block hidden; any exception here, e.g. from a null record or date, leaves the
            // date view visible.
            boolean section = getItem(position).getPosition()==1;

            if (section) {
                txtDate.setText(dateFormat.format(data.getDate()));
                txtDate.setVisibility(View.VISIBLE);
                relDetail.setVisibility(View.GONE);
            } else {
                txtDate.setVisibility(View.GONE);
            }
        }catch(Exception e){
            txtDate.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only records whose position field is 0 are clickable; headers and any other value are
        // disabled.
        return getItem(position).getPosition()== 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        UsageRecord data = getItem(position);

        // Two view types keep header rows and detail rows in separate recycling pools, matching
        // getViewTypeCount.
        return getItem(position).getPosition()== 1 ? 1 : 0;
    }

    @Override
    public boolean isSectionHeader(int position) {
        // Tests the list index itself, not the record's position field, so only the second row
        // reports as a header.
        return position==1;
    }
}
