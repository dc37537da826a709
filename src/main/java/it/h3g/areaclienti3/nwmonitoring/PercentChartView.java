package it.h3g.areaclienti3.nwmonitoring;

import it.h3g.areaclienti3.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import org.achartengine.GraphicalView;

/**
 * Classe di creazione della percentChartView dei dati collezionati dall'applicazione
 * L'oggetto è complesso in quanto alla stringa della percentuale, alla stringa della descrizione delle stringhe e al grafico,
 * prevede anche il livello del segnale e la relativa percentChartView del livello
 */
public class PercentChartView extends RelativeLayout {

    private RelativeLayout root;
    private LinearLayout chartLayout;
    private TextView noDataText;
    private LinearLayout contentLayout;
    private TextView levelText;
    private TextView percent1Text;
    private TextView percent2Text;
    private TextView percent3Text;
    private ImageButton infoButton1;
    private ImageButton infoButton2;

    private Context context;
    private RelativeLayout chartBlock;
    private RelativeLayout levelBlock;

    // gestione dei livelli di rete
    private int level;
    private TextView unavailableText;

    private ArrayList<Integer> percentages = new ArrayList<Integer>();
    private ArrayList<Integer> values;

    /**
     * Must match the row swatch colours in the constructor, in the same order. Index i colours
     * value i, so at most three values fit.
     */
    private static int[] CHART_COLORS = {Color.parseColor("#b2c5e0"), Color.parseColor("#2e73dc"), Color.parseColor("#043682")};
    private GraphicalView chartView;

    private org.achartengine.model.CategorySeries chartData = new org.achartengine.model.CategorySeries("");
    private org.achartengine.renderer.DefaultRenderer chartStyle = new org.achartengine.renderer.DefaultRenderer();

    /**
     * values, when given, must hold exactly three entries, since labels and colours go up to index
     * 2 and values.get(2) is read. level -2 hides the signal block, -1 shows the level text, and
     * any other value sets the signal image level.
     */
    @SuppressLint("NewApi")
    public PercentChartView(Context context, ArrayList<Integer> values, int level, String title) {
        super(context);

        this.context = context;
        this.values = values;

        if (values != null) {
            // Null values leave percentages empty. They are read only in the non-null branch.
            percentages = computePercentages(values);
        }

        this.level = level;

        // richiamo il layout del PercentChartView
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        root = (RelativeLayout) layoutInflater.inflate(R.layout.percentstatslayout, this, true);

        // recupero i parametri di display della percentChartView all'inizio
        contentLayout = root.findViewById(R.id.content);
        noDataText = root.findViewById(R.id.no_data_harv);

        // gestione del livello
        levelText = root.findViewById(R.id.level_free);
        unavailableText = root.findViewById(R.id.level_unavailable);

        // gestione del chart e dei contenuti
        chartLayout = root.findViewById(R.id.chart_layout);
        // Titles are matched ignoring case against the localized labels. Any other title gets the
        // profiles legend.
        String dialogTitle = null, dialogText = null;

        //identificazione dell'opzione
        if (title.equalsIgnoreCase(context.getString(R.string.network_usage))) {
            dialogTitle = context.getString(R.string.legenda_nw);
            dialogText = context.getString(R.string.legenda_nw_completa_prop);
        } else if (title.equalsIgnoreCase(context.getString(R.string.network_speed))) {
            dialogTitle = context.getString(R.string.legenda_vel);
            dialogText = context.getString(R.string.legenda_vel_completa_prop);
        } else {
            dialogTitle = context.getString(R.string.legenda_profili);
            dialogText = context.getString(R.string.legenda_profili_completa_prop);
        }

        // legenda carries the short legend text and titolo the complete one. Each becomes the body
        // of its dialog.
        final String legenda = dialogTitle;
        final String titolo = dialogText;

        // gestione dell'icona di tipo legenda -> mandare il messaggio con la grafica
        infoButton1 = root.findViewById(R.id.button_legenda);
        infoButton1.setOnClickListener(new FirstInfoClickListener(this, context, legenda));
        // gestione dell'icona di tipo legenda completa
        infoButton2 = root.findViewById(R.id.button_legenda_completa);
        infoButton2.setOnClickListener(new SecondInfoClickListener(this, context, titolo));

        // gestione del primo chart
        // imposto i tre blocchi della percentChartView in modo tale da fare impostare i valori si servirà successivamente
        LinearLayout chartRow1 = root.findViewById(R.id.row1);
        View chartRow1Color = root.findViewById(R.id.row1_color);
        // Same colours as CHART_COLORS, so each row matches its slice.
        chartRow1Color.setBackgroundColor(Color.parseColor("#b2c5e0"));
        // gestione del secondo chart
        LinearLayout chartRow2 = root.findViewById(R.id.row2);
        View chartRow2Color = root.findViewById(R.id.row2_color);
        chartRow2Color.setBackgroundColor(Color.parseColor("#2e73dc"));
        // gestione del terzo chart
        LinearLayout chartRow3 = root.findViewById(R.id.row3);
        View chartRow3Color = root.findViewById(R.id.row3_color);
        chartRow3Color.setBackgroundColor(Color.parseColor("#043682"));

        // imposto il valore delle percentuali
        percent1Text = root.findViewById(R.id.row1_percent);
        percent2Text = root.findViewById(R.id.row2_percent);
        percent3Text = root.findViewById(R.id.row3_percent);

        chartBlock = root.findViewById(R.id.chart_block);
        levelBlock = root.findViewById(R.id.level_block);


        // creo il chart sovrapposto al layout
        // include colori e legenda con percentuali
        chartStyle.setZoomButtonsVisible(false);
        chartStyle.setShowLabels(false);
        chartStyle.setStartAngle(180f);
        chartStyle.setApplyBackgroundColor(false);
        chartStyle.setZoomEnabled(false);
        chartStyle.setAntialiasing(true);
        chartStyle.setPanEnabled(false);
        chartStyle.setLabelsTextSize(0f);
        chartStyle.setShowLegend(false);
        chartStyle.setScale(1.2f);
        chartStyle.setShowGrid(false);
        chartStyle.setClickEnabled(false);

        ((TextView) root.findViewById(R.id.title)).setText(title);

        // gestione della percentChartView nei casi particolari
        if (values == null && (level == -2 || level == -1)) {
            // With no values and level -1 or -2, only the unavailable text shows.
            chartBlock.setVisibility(View.GONE);
            levelBlock.setVisibility(View.GONE);
            unavailableText.setVisibility(View.VISIBLE);
        } else {
            if (values != null) {
                if (chartView == null) {
                    // qualora sia la prima volta -> composizione del chartView attraverso il grafico circolare
                    LinearLayout chartHolder = root.findViewById(R.id.chart_holder);
                    chartView = org.achartengine.ChartFactory.getPieChartView(context, chartData, chartStyle);
                    chartView.setPadding(0, 0, 0, 0);

                    //rendo il percentChartView non cliccabile
                    chartView.setClickable(false);
                    chartView.setFocusable(false);
                    chartView.setEnabled(false);

                    // dimensionamento dell'altezza assoluta del percentChartView
                    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    Display display = wm.getDefaultDisplay();
                    // Sets the chart width: half the screen width minus 50 dp, next to a height of
                    // 120 dp and weight 0.4. E.g. 1080 px at density 3 gives 540 - 150 = 390 px
                    // wide and 360 px high.
                    int width;
                    // getSize is available from API 13. Older releases read the width directly.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
                        width = display.getWidth();
                        int height = display.getHeight();
                    } else {
                        Point size = new Point();
                        display.getSize(size);
                        width = size.x;
                        int height = size.y;
                    }
                    // aggiunta della percentChartView di tipo Android al chartHolder
                    // permette di dare dimensioni specifiche sia all'altezza che alla larghezza
                    chartHolder.addView(chartView, new LinearLayout.LayoutParams(width / 2 - dpToPx(50), dpToPx(120), 0.4f));

                    // for each data point: settaggio del grafico con i diversi colori
                    for (int i = 0; i < values.size(); i++) {
                        // Adds one series per value, coloured by CHART_COLORS at the same index.
                        chartData.add("Series " + chartData.getItemCount(), values.get(i));

                        org.achartengine.renderer.SimpleSeriesRenderer renderer = new org.achartengine.renderer.SimpleSeriesRenderer();
                        renderer.setColor(CHART_COLORS[i]);
                        chartStyle.addSeriesRenderer(renderer);
                        chartView.repaint();

                        // Aggiornamento dei valori delle stringhe
                        if (i == 0) {
                            percent1Text.setText(percentages.get(0).toString() + "%");
                        } else if (i == 1) {
                            percent2Text.setText(percentages.get(1).toString() + "%");
                        } else {
                            // Any index past 1 writes the third label.
                            percent3Text.setText(percentages.get(2).toString() + "%");
                        }
                    }// fine for

                    // A zero third value hides its legend row.
                    if (values.get(2) == 0) {
                        // il terzo valore è nullo quindi non si mostra
                        chartRow3.setVisibility(View.GONE);
                    }
                } else {
                    // modifica del percentChartView
                    chartView.repaint();
                }

            } else {
                noDataText.setVisibility(View.VISIBLE);
                chartLayout.setVisibility(View.GONE);
            }

            // aggiornamento della percentuale del livello di segnale
            if (level == -2) {
                levelBlock.setVisibility(View.GONE);
                // Without the level block, the chart block takes the full width with weight 1.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0f
                );
                chartBlock.setLayoutParams(params);
                contentLayout.invalidate();
            } else if (level == -1) {
                levelText.setVisibility(View.VISIBLE);
            } else {
                ImageView levelImage = root.findViewById(R.id.stub_rectangle_image);
                // level is passed straight to the image's level list.
                levelImage.setImageLevel(level);
                levelImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Dato un set di valori calcola i valori percentuali dei singoli valori
     * @param values
     * @return values : lista con la % di ogni valore sull'intero
     */
    private ArrayList<Integer> computePercentages(ArrayList<Integer> values) {

        int totalPercent = 0;
        // ricerca del valore massimo dei valori
        ArrayList<Integer> percentages = new ArrayList<Integer>(values);
        // indexOf returns the first maximum, so ties go to the earliest entry. An empty list
        // throws NoSuchElementException.
        int maxIndex = values.indexOf(Collections.max(values));
        int total = 0;

        // totale del set di valori
        for (Integer value: values)
            total += value;

        // loop generale di calcolo della % applicando il calcolo classico dei valori percentuali
        for(int i = 0; i < values.size(); i++){
            // The largest entry is skipped and later gets 100 minus the rest, so shares always sum
            // to 100: 1, 1, 1 gives 34, 33, 33, and 10, 20, 70 gives 10, 20, 70.
            if(i != maxIndex){
                // With a zero total the division yields NaN, and Math.round gives 0, so the
                // largest entry gets 100.
                float temp = (float) values.get(i) / (float) total;
                percentages.set(i, Math.round(temp * 100));
                totalPercent += Math.round(temp * 100);
            }
        }
        // calcolo del valore principale del set: 100 - il resto della % dei valori rimanenti
        percentages.set(maxIndex, 100 - totalPercent);
        return percentages;
    }

    private int dpToPx(int dp) {
        // Truncates toward zero: 50 dp at density 2.625 is 131.25, giving 131 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, getResources().getDisplayMetrics());
    }

}
