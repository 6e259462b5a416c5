/*
 * Wraps a non-cancellable AlertDialog that shows a progress bar from the loading layout.
 * showLoadingDialog must run first, since updateLoadingDialog and dismissDialog use the bar and
 * the dialog it creates.
 */
package com.norverex.babynamesgenerator;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

public class LoadingDatabaseDialog {
    private final Activity activity;
    private AlertDialog dialog;
    private static final String TAG = "LoadingDatabaseDialog";
    private ProgressBar progress_database;


    public LoadingDatabaseDialog(Activity myActivity){
        activity =myActivity;
    }

    public void showLoadingDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater= activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.fragment_loading_database,null);

        progress_database = dialogView.findViewById(R.id.progress_database);
        progress_database.setVisibility(View.VISIBLE);

        builder.setView(dialogView);
        builder.setCancelable(false);

        dialog = builder.create();
        dialog.show();


    }
    /**
     * Passes the entry count to the bar unscaled, so the bar's maximum decides how full it looks.
     */
    public void updateLoadingDialog(int entries){
        progress_database.setProgress(entries);


    }
    public void dismissDialog(){
       dialog.dismiss();
    }
}
