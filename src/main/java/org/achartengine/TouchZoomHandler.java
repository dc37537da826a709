/*
 * Turns touch events on a chart view into panning, pinch zooming and zoom-button taps. The
 * constructor takes the renderer settings from the chart and creates the Pan and Zoom helpers only
 * when each one is enabled. handleTouch tracks the last positions of one or two fingers across
 * events, and applyZoom bounds each pinch step before handing it to Zoom.
 */
package org.achartengine;

import android.graphics.RectF;
import android.view.MotionEvent;

import org.achartengine.chart.AbstractChart;
import org.achartengine.chart.RoundChart;
import org.achartengine.chart.XYChart;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.tools.Pan;
import org.achartengine.tools.Zoom;

public class TouchZoomHandler implements ITouchHandler
{
    private GraphicalView view;
    private DefaultRenderer config;
    private Pan panHandler;
    private Zoom zoomHandler;

    private float prevX = 0;
    private float prevY = 0;
    private float prevX2 = 0;
    private float prevY2 = 0;

    private RectF zoomRect = new RectF();

    public TouchZoomHandler(GraphicalView view, AbstractChart settings )
    {
        this.view = view;
        this.zoomRect = this.view.getZoomRectangle();

        // Any chart that is not an XYChart is cast to RoundChart, so any other AbstractChart
        // subtype would throw ClassCastException here.
        if( settings instanceof XYChart )
            this.config = ( (XYChart) settings ).getRenderer();
        else
            this.config = ( (RoundChart) settings ).getRenderer();

        if( this.config.isPanEnabled() )
            this.panHandler = new Pan( settings );

        if( this.config.isZoomEnabled() )
            this.zoomHandler = new Zoom( settings, true, 1f );

    }

    @Override
    public boolean handleTouch(MotionEvent event)
    {
        final int action = event.getAction();

        if( this.config != null && action == MotionEvent.ACTION_MOVE )
        {
            if( this.prevX >= 0 || this.prevY >= 0 )
            {
                float x = event.getX(0);
                float y = event.getY(0);

                if( event.getPointerCount() > 1 && ( this.prevX2 >= 0 || this.prevY2 >= 0 ) && this.config.isZoomEnabled() )
                {
                    float x2 = event.getX(1);
                    float y2 = event.getY(1);

                    float deltaX = Math.abs( x - x2 );
                    float deltaY = Math.abs( y - y2 );
                    float delta = 0;
                    // 0 = both axes, 1 = horizontal axis only, 2 = vertical axis only
                    int direction = 0;

                    float prevDeltaX = Math.abs( this.prevX - this.prevX2 );
                    float prevDeltaY = Math.abs( this.prevY - this.prevY2 );

                    // Float division by a zero change in x gives Infinity, which counts as
                    // vertical. It gives NaN when neither coordinate changed, which fails both
                    // tests and falls through to the last case.
                    float slope1 = Math.abs( y - this.prevY ) / Math.abs( x - this.prevX );
                    float slope2 = Math.abs( y2 - this.prevY2 ) / Math.abs( x2 - this.prevX2 );

                    // Both fingers must move mostly horizontally (slope at most 0.25) for a
                    // horizontal-only zoom, or mostly vertically (slope at least 3.73) for a
                    // vertical-only zoom. Otherwise the larger axis of the first finger's move
                    // picks the ratio, and both axes zoom. For example, fingers 100 apart
                    // horizontally that move to 105 apart give a delta of 1.05.
                    if( slope1 <= 0.25 && slope2 <= 0.25 )
                    {
                        delta = deltaX / prevDeltaX;
                        direction = 1;
                    }
                    else if( slope1 >= 3.73 && slope2 >= 3.73 )
                    {
                        delta = deltaY / prevDeltaY;
                        direction = 2;
                    }
                    else
                        delta = Math.abs( x - this.prevX ) >= Math.abs( y - this.prevY ) ? deltaX / prevDeltaX : deltaY / prevDeltaY;

                    applyZoom( delta, direction );

                    this.prevX2 = x2;
                    this.prevY2 = y2;
                }
                else if( this.config.isPanEnabled() )
                {
                    this.panHandler.apply(this.prevX, this.prevY, x, y);
                    this.prevX2 = 0;
                    this.prevY2 = 0;
                }

                this.prevX = x;
                this.prevY = y;

                this.view.repaint();
                return true;
            }
        }
        else if (action == MotionEvent.ACTION_DOWN)
        {
            this.prevX = event.getX(0);
            this.prevY = event.getY(0);

            if( this.config != null && this.config.isZoomEnabled() )
                if( this.zoomRect.contains( this.prevX, this.prevY ) )
                {
                    // The zoom rectangle is split into thirds: a tap in the left third zooms in,
                    // the middle third zooms out, and the right third resets. For example, with
                    // left 0 and width 90, x=20 zooms in and x=70 resets.
                    if( this.prevX < this.zoomRect.left + this.zoomRect.width()/3f )
                        this.view.zoomIn();
                    else if( this.prevX < this.zoomRect.left + this.zoomRect.width()*2f/3f )
                        this.view.zoomOut();
                    else
                        this.view.zoomReset();

                    return true;
                }
        }
        else if( action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP )
        {
            this.prevX = 0;
            this.prevY = 0;
            this.prevX2 = 0;
            this.prevY2 = 0;

            // When a secondary finger lifts, prevX and prevY are left at -1. This stops later
            // moves from panning or zooming until a new ACTION_DOWN sets fresh values.
            if( action == MotionEvent.ACTION_POINTER_UP )
            {
                this.prevX = -1;
                this.prevY = -1;
            }
        }

        return !config.isClickEnabled();
    }

    private void applyZoom ( float delta, int direction )
    {
        // Clamping followed by the strict bounds check lets only ratios strictly between 0.9 and
        // 1.1 reach Zoom. A ratio of 1.05 sets the rate to 1.05, while 1.5 clamps to 1.1 and is
        // skipped. NaN from a zero previous spread is skipped too.
        delta = Math.min( Math.max( delta, 0.9f ), 1.1f );

        if( delta > 0.9 && delta < 1.1 )
        {
            this.zoomHandler.setZoomRate( delta );
            this.zoomHandler.apply( direction );
        }
    }
}
