/*
 * Binds a list of favorites to rows that show only the name, and turns a row's tap or long press
 * into a call on one listener with the favorite at that row. setFavorites replaces the whole list
 * and redraws every row. The view holders read the current list when clicked, so a click maps to
 * whatever favorite sits at that position then.
 */
package com.norverex.babynamesgenerator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norverex.babynamesgenerator.favorites_database.Favorite;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each favorite's name in a row and reports taps and long presses with the favorite.
 */
public class FavoritesFragmentAdapter extends RecyclerView.Adapter<FavoritesFragmentAdapter.FavoritesViewHolder> {

    /**
     * Null until setOnFavoriteClickListener is called; taps and long presses before that are
     * ignored.
     */
    private OnFavoriteClickListener mListener;

    /**
     * Starts empty, so getItemCount is 0 before the first setFavorites; setFavorites then keeps
     * the caller's list object itself.
     */
    private List<Favorite> allFavorites = new ArrayList<>();

    public interface OnFavoriteClickListener {
        void OnFavoriteClick(Favorite favorite);

        void OnFavoriteLongClick(Favorite favorite);
    }

    public void setOnFavoriteClickListener(OnFavoriteClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public FavoritesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout must contain a TextView with id tv_name, which each holder looks up once.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_names_items, parent, false);
        return new FavoritesViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull FavoritesViewHolder holder, int position) {
        holder.tv_name.setText(allFavorites.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return allFavorites.size();
    }

    public void setFavorites(List<Favorite> favorites) {
        allFavorites = favorites;
        // Every row is rebound; if a list of 3 is replaced by a list of 2, getItemCount becomes 2
        // and the third row is dropped.
        notifyDataSetChanged();
    }

    public class FavoritesViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;

        public FavoritesViewHolder(View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION (-1) while a row is being removed or
                    // not yet laid out, and the check keeps that -1 from indexing the list.
                    int position = getAdapterPosition();
                    if (mListener != null && position != RecyclerView.NO_POSITION) {
                        mListener.OnFavoriteClick(allFavorites.get(position));
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = getAdapterPosition();
                    if (mListener != null && position != RecyclerView.NO_POSITION) {
                        mListener.OnFavoriteLongClick(allFavorites.get(position));
                    }
                    // Returning true consumes the long press, so no ordinary click follows it,
                    // even when no listener is set.
                    return true;
                }
            });
        }
    }
}
