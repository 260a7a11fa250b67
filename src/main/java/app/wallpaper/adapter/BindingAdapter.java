/*
 * Base RecyclerView adapter for rows built from view bindings. Subclasses supply createBinding to
 * build a binding for each view type and bindItem to fill it. onCreateViewHolder wraps the binding
 * in a BindingViewHolder. onBindViewHolder casts the holder back, looks up the view type for the
 * position, and passes holder, binding, position and type to bindItem.
 */
package app.wallpaper.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public abstract class BindingAdapter extends RecyclerView.Adapter {

    private BindingAdapter.BindingViewHolder lastHolder;

    public abstract ViewBinding createBinding(ViewGroup parent, int viewType);

    public abstract void bindItem(BindingAdapter.BindingViewHolder holder, ViewBinding binding, int position, int viewType);

    @Override
    public BindingAdapter.BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewBinding binding = createBinding(parent, viewType);
        lastHolder = new BindingAdapter.BindingViewHolder(binding);
        return new BindingAdapter.BindingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder here returns only BindingViewHolder instances.
        bindViewHolder((BindingAdapter.BindingViewHolder) holder, position);
    }

    public void bindViewHolder(BindingAdapter.BindingViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        bindItem(holder, holder.getBinding(), position, viewType);
    }

    public final class BindingViewHolder extends RecyclerView.ViewHolder {

        private final ViewBinding binding;

        public BindingViewHolder(ViewBinding binding) {
            // The binding's root becomes the item view that RecyclerView lays out and recycles.
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ViewBinding getBinding() {
            return binding;
        }
    }
}
