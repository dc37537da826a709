/*
 * Grid or list adapter of subscriber profile icons. Each row loads its image in the background
 * through an ImageLoadTask keyed by the row's ViewHolder. getCount decides whether a single
 * placeholder row stands in for an empty list, and getView reads that decision. So the framework's
 * usual call of getCount before getView is relied on. When a recycled row is bound again, its
 * still-running load is cancelled so the older image cannot land on the new row.
 */
package it.h3g.areaclienti3.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.Subscriber;
import it.h3g.areaclienti3.widget.actions.ImageLoader;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ImageListAdapter extends ArrayAdapter {

    private List<Subscriber> items;
    private Context context;
    private View.OnClickListener clickListener;
    /**
     * This is set only in getCount. It is true when the list is empty but not null.
     */
    private boolean showPlaceholder = false;

    ImageLoader imageLoader;

    /**
     * The map is keyed weakly by holder, so entries for holders that are no longer referenced can
     * be dropped. The map holds at most one pending task per holder.
     */
    private final Map<ViewHolder, ImageLoadTask> pendingTasks = new WeakHashMap<ViewHolder, ImageLoadTask>();

    public ImageListAdapter(Context context, List<Subscriber> items, ImageLoader bl, View.OnClickListener al) {
        super(context, 0, items);

        this.items = items;
        this.context = context;

        imageLoader = bl;
        clickListener = al;

    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Subscriber subscriber = null;

        // In placeholder mode there is no subscriber to read, so none is fetched.
        if (!showPlaceholder) {
            subscriber = this.getItemAt(position);
        }

        ViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.profil_icon, parent, false);
            holder = new ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The position is stored as the badge's id so the shared click listener can tell badges
        // apart.
        holder.badge.setId(position);

        if (clickListener != null) {
            holder.badge.setOnClickListener(clickListener);
        } else {
            holder.badge.setClickable(false);
            holder.badge.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        }

        ImageLoadTask previous = pendingTasks.remove(holder);
        if (previous != null) {
            // cancel(false) does not interrupt a load already running. A cancelled AsyncTask calls
            // onCancelled instead of onPostExecute, so the old bitmap is never shown.
            previous.cancel(false);
        }

        if (!showPlaceholder) {
            ImageLoadTask task = new ImageLoadTask(this, holder.icon, holder.container);
            pendingTasks.put(holder, task);
            // The subscriber's label is the key passed to the image loader. The task for this
            // holder is stored before it starts, so the next bind can cancel it.
            task.execute(subscriber.getLabel());
        } else {
            holder.icon.setImageResource(R.drawable.profile_placeholder);
        }

        return convertView;
    }

    /**
     * Example: a null list gives 0 rows, an empty list gives 1 placeholder row, and 3 items give 3
     * rows. A null list leaves the placeholder flag unchanged.
     */
    public int getCount() {
        int count = 0;

        if (items != null && items.size() > 0) {
            showPlaceholder = false;
            count = items.size();
        } else if (items != null) {
            showPlaceholder = true;
            count = 1;
        }

        return count;
    }

    public Subscriber getItemAt(int position) {
        // Guards only against a null list. A position out of range throws from List.get.
        return this.items != null ? this.items.get(position) : null;
    }

    @Override
    public Object getItem(int position) {
        return this.getItemAt(position);
    }

}
