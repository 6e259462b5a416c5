/*
 * Binds a list of Name objects to rows that show each name's text, and forwards row taps to one
 * OnNameClickListener as adapter positions. The listener must be set before rows are created,
 * because each view holder captures the listener in effect when it is built.
 */
package com.norverex.babynamesgenerator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norverex.babynamesgenerator.names_database.Name;

import java.util.ArrayList;
import java.util.List;

public class NamesFragmentAdapter extends RecyclerView.Adapter<NamesFragmentAdapter.NamesViewHolder> {

    /**
     * Captured by each new view holder; it may stay null, and then taps are ignored.
     */
    private OnNameClickListener mListener;

    private List<Name> allNames = new ArrayList<>();

    public interface OnNameClickListener {
        void OnNameClick(int position);
    }

    public void setOnNameClickListener(OnNameClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public NamesFragmentAdapter.NamesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_names_items, parent, false);
        return new NamesFragmentAdapter.NamesViewHolder(itemView, mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull NamesFragmentAdapter.NamesViewHolder holder, int position) {
        holder.tv_name.setText(allNames.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return allNames.size();
    }

    /**
     * Keeps the caller's list by reference instead of copying it, so later changes the caller
     * makes to that list appear after the next notify.
     */
    public void setNames(List<Name> names) {
        // Clearing would wipe the new data when the same list is passed again
        if (allNames != names) {
            allNames.clear();
        }
        allNames = names;
        notifyDataSetChanged();
    }



    public static class NamesViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;

        public NamesViewHolder(View itemView, final OnNameClickListener listener) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        int position = getAdapterPosition();
                        // NO_POSITION is reported while a row's position is not known, for example
                        // during a data reset, so such taps are dropped.
                        if (position != RecyclerView.NO_POSITION){
                            listener.OnNameClick(position);
                        }
                    }
                }
            });
        }
    }
}
