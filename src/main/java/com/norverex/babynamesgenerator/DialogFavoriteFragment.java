/*
 * Shows one baby name in a dialog with its occurrence count and a rating bar, and saves each
 * rating change as a favorite through the activity-scoped MainViewModel. onCreate reads the
 * navigation arguments into currentName, favoriteName and favorite_id. onViewCreated fills the
 * views from currentName when it is present, otherwise from favoriteName, and then registers the
 * rating listener. When favorite_id is set, the listener updates the stored favorite; otherwise it
 * inserts a new Favorite built from currentName. The copy button puts the shown name on the
 * clipboard.
 */
package com.norverex.babynamesgenerator;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.norverex.babynamesgenerator.favorites_database.Favorite;
import com.norverex.babynamesgenerator.names_database.Name;
import com.norverex.babynamesgenerator.viewmodel.MainViewModel;

public class DialogFavoriteFragment extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "DialogFavoriteFragment";

    private MainViewModel mainViewModel;
    private Name currentName = null;
    private Favorite favoriteName = null;
    /**
     * -1 means the dialog was not opened with a stored favorite, so a rating change inserts a new
     * Favorite instead of updating one; a later change replaces the row that the first inserted.
     */
    private int favorite_id = -1;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three fields keep their defaults. A missing FAVORITE_ID arrives
        // from the args class as -1, so this check leaves favorite_id at -1.
        if(getArguments() != null){
            DialogFavoriteFragmentArgs args = DialogFavoriteFragmentArgs.fromBundle((getArguments()));
            if(args.getNAME() != null){
                currentName = args.getNAME();
            }
            if(args.getFAVORITENAME() != null){
                favoriteName = args.getFAVORITENAME();
            }
            if(args.getFAVORITEID() != -1){
                favorite_id = args.getFAVORITEID();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_favorite, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvOccurrencesTitle = view.findViewById(R.id.tv_occurrences_title);
        TextView tvOccurrences = view.findViewById(R.id.tv_occurrences);
        RatingBar ratingBar = view.findViewById(R.id.ratingbar);
        Button btnCopy = view.findViewById(R.id.btn_copy);

        btnCopy.setOnClickListener(this);

        if(currentName != null){
            tvName.setText(currentName.getName());
            tvOccurrences.setText(String.valueOf(currentName.getOccurrences()));
        } else{
            tvName.setText(favoriteName.getName());
            // A stored occurrence count of -1 hides both the label and the value, so -1 is never
            // printed.
            if(favoriteName.getOccurrences() != -1){
                tvOccurrences.setText(String.valueOf(favoriteName.getOccurrences()));
            } else{
                tvOccurrencesTitle.setVisibility(View.GONE);
                tvOccurrences.setVisibility(View.GONE);
            }
        }

        // The rating is set before the listener below is registered, so restoring the saved value
        // does not fire an update or an insert.
        if(favoriteName != null){
            ratingBar.setRating(favoriteName.getRating());
        }

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The float rating is truncated, so 3.5 stars is stored as 3.
                int intRating = (int)rating;
                if(favorite_id != -1){
                    // Copies favoriteName's fields with the new rating and carries the stored id
                    // into updateFavorite.
                    Favorite favorite = new Favorite(favoriteName.getName(), favoriteName.isBoy(), intRating, favoriteName.getOccurrences());
                    favorite.setId(favorite_id);
                    mainViewModel.updateFavorite(favorite);
                } else{
                    // favorite_id is not changed in this branch, so each rating change calls
                    // insertFavorite with a new Favorite built from currentName and the new
                    // rating.
                    Favorite favorite = new Favorite(currentName.getName(), currentName.isIs_boy(), intRating, currentName.getOccurrences());
                    mainViewModel.insertFavorite(favorite);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to the activity, so the dialog gets the same MainViewModel instance as other
        // fragments of that activity. It is assigned before the user can move the rating bar.
        mainViewModel = new ViewModelProvider(requireActivity(), ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication())).get(MainViewModel.class);
    }


    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_copy:
                // Copies the name shown, which is currentName's when the dialog has one.
                String name = currentName != null ? currentName.getName() : favoriteName.getName();
                ClipboardManager clipboardManager = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData myClip = ClipData.newPlainText("baby name", name);
                clipboardManager.setPrimaryClip(myClip);
                Toast.makeText(requireActivity(), name + " copied to clipboard", Toast.LENGTH_SHORT).show();
                break;
            default:

        }
    }
}
