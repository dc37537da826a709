/*
 * Represents one accordion entry inflated into itself, holding a title, an expandedRow view, an
 * image container and a progress bar. WSAccordion keeps the open state in the row's own tag (1
 * open, 0 closed) and the row index in the tags of expandedRow and the image. It uses the getters
 * to animate and fill the children.
 */
package it.h3g.areaclienti3.widget.elements.wgaccordion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.material.MaterialProgressBar;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.widget.R;

public class AccordionRow extends RelativeLayout {

	private View root;
	private LinearLayout expandedRow;
	private TextViewCustom titleRow;
	private RelativeLayout imageContainer;
	private ImageView imageRow;
	private MaterialProgressBar progressBar;
		
	public AccordionRow(Context context) {
		super(context);
		// In the layout editor nothing is inflated, so every child field stays null.
		if (!isInEditMode())
			initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		root = inflater.inflate(R.layout.wg_accordion_row_layout, this);
		expandedRow = (LinearLayout) root.findViewById(R.id.expandedRow);
		titleRow = (TextViewCustom) root.findViewById(R.id.titleRow);
		imageContainer = (RelativeLayout) root.findViewById(R.id.imageContainer);
		progressBar = (MaterialProgressBar) root.findViewById(R.id.progressBar);
		imageRow = (ImageView) root.findViewById(R.id.imageRow);
	}

	public boolean isExpanded(){
		// The tag must already hold an Integer, or unboxing it throws.
		return (int) getTag() == 1;
	}

	public void setPosition(int position) {
		// Both tags get the index, but getPosition reads only the tag on expandedRow.
		expandedRow.setTag(position);
		imageRow.setTag(position);
	}

	public int getPosition() {
		return (int) expandedRow.getTag();
	}

	public void setTitleRow(String title) {
		titleRow.setText(title);
		
	}
	
	public ImageView getImage(){
		return imageRow;
	}
	
	public LinearLayout getExpandedRow(){
		return expandedRow;
	}

	public RelativeLayout getImageContainer(){
		return imageContainer;
	}
	
	public TextViewCustom getTitleRow(){
		return titleRow;
	}
	
	public MaterialProgressBar getProgressBar(){
		return progressBar;
	}
}
