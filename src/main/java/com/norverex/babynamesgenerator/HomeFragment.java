/*
 * Home screen that takes two parent names, a gender and a required number of shared letters, then
 * searches the boy or girl name list for matching names. The activity-scoped MainViewModel feeds
 * both name lists through LiveData observers into local copies. A tap on the progress button
 * checks the input and runs a two-step letter filter on a background thread. The matches go to the
 * view model, and back on the UI thread the screen either opens the names screen or shows a
 * no-match dialog. The two filter steps pass results through two index lists, and the toggle
 * buttons form two groups of mutually exclusive choices.
 */
package com.norverex.babynamesgenerator;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norverex.babynamesgenerator.names_database.Name;
import com.norverex.babynamesgenerator.viewmodel.MainViewModel;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "HomeFragment";
    private TextInputEditText text_input_name_one;
    private TextInputEditText text_input_name_two;
    private TextInputLayout text_layout_name_one;
    private TextInputLayout text_layout_name_two;
    private ToggleButton toggleButtonBoy;
    private ToggleButton toggleButtonGirl;
    private ToggleButton toggleButtonOne;
    private ToggleButton toggleButtonTwo;
    private ToggleButton toggleButtonThree;
    /**
     * Local copies that each view model emission replaces wholesale. Until the first emission they
     * are empty, so a search run earlier finds nothing and ends in the no-combination dialog.
     */
    private List<Name> allBoyNames = new ArrayList<>();
    private List<Name> allGirlNames = new ArrayList<>();
    /**
     * Positions in the searched list that pass step one, meaning every letter of the name occurs
     * in the combined parent names. Step one clears this list first and step two reads it.
     */
    private  List<Integer> babyNamesCheck = new ArrayList<>();
    /**
     * Positions that also pass step two. The UI callback checks the size of this list to choose
     * between navigating and showing the no-match dialog.
     */
    private List<Integer> babyNamesCheck2 = new ArrayList<>();
    private MainViewModel mainViewModel;
    /**
     * Root view kept for the ProgressButton and for posting the search result back to the UI
     * thread.
     */
    private View view;
    private FrameLayout banner_container;
    private NavController navController = null;

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_home,container,false);
    }


    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        navController = Navigation.findNavController(view);
        view.findViewById(R.id.btn_progress).setOnClickListener(this);

        this.view = view;

        text_input_name_one =view.findViewById(R.id.text_input_name_one);
        text_input_name_two =view.findViewById(R.id.text_input_name_two);


        toggleButtonBoy = view.findViewById(R.id.toggleButtonBoy);
        toggleButtonGirl = view.findViewById(R.id.toggleButtonGirl);

        toggleButtonOne = view.findViewById(R.id.toggleButtonOne);
        toggleButtonTwo = view.findViewById(R.id.toggleButtonTwo);
        toggleButtonThree = view.findViewById(R.id.toggleButtonThree);

        // The letter-count toggles get their listener before the default below is applied, so
        // checking One there also runs the exclusivity rule in onCheckedChanged.
        toggleButtonOne.setOnCheckedChangeListener(this);
        toggleButtonTwo.setOnCheckedChangeListener(this);
        toggleButtonThree.setOnCheckedChangeListener(this);

        // Defaults apply only when no button in a group is checked, so a toggle that is already
        // checked is left alone.
        if (!toggleButtonOne.isChecked() && !toggleButtonTwo.isChecked() && !toggleButtonThree.isChecked()) {
            toggleButtonOne.setChecked(true);
        }
        if (!toggleButtonBoy.isChecked() && !toggleButtonGirl.isChecked()) {
            toggleButtonBoy.setChecked(true);
        }

        toggleButtonBoy.setOnCheckedChangeListener(this);
        toggleButtonGirl.setOnCheckedChangeListener(this);




        final AdView adview_home = view.findViewById(R.id.adview_home);
        AdRequest adRequest = new AdRequest.Builder().build();
        adview_home.loadAd(adRequest);

        //make ad visible after ad is loaded
        adview_home.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            adview_home.setVisibility(View.VISIBLE);
            }
        });

        //pan the window so the focused input stays visible above the keyboard
requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to the activity, so this fragment shares one instance with
        // every caller that asks the activity's provider for MainViewModel, and the names passed
        // to setSelectedNames stay on it after this screen is left.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        mainViewModel = new ViewModelProvider(requireActivity(), factory).get(MainViewModel.class);


        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed.
        mainViewModel.getAllBoys().observe(getViewLifecycleOwner(), new Observer<List<Name>>() {
            @Override
            public void onChanged(List<Name> name) {
                allBoyNames.clear();
                allBoyNames.addAll(name);
                Log.d(TAG, "Amount boynames: " + allBoyNames.size());
            }
        });

        mainViewModel.getAllGirls().observe(getViewLifecycleOwner(), new Observer<List<Name>>() {
            @Override
            public void onChanged(List<Name> name) {
                allGirlNames.clear();
                allGirlNames.addAll(name);
                Log.d(TAG, "Amount girlnames " + allGirlNames.size());

            }
        });








    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_progress){

            // Stops at the first invalid input; checkInputNames has already shown the matching
            // dialog.
            if (!checkInputNames())
                return;

            final ProgressButton progressButton= new ProgressButton(requireActivity(), view);
            progressButton.buttonActivated();

            //opens a new thread. If not the app freezes

            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (toggleButtonBoy.isChecked()) {
                        combineNamesStepOne(allBoyNames);
                    } else if (toggleButtonGirl.isChecked()) {
                        combineNamesStepOne(allGirlNames);
                    }

                    //updates UI from a Thread, unless the home screen is left or its view gone by then
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() == null || navController.getCurrentDestination().getId() != R.id.homeFragment)
                                return;
                            // A non-empty result means step two has already given the matches to
                            // the view model, so the names screen can open. Otherwise the button
                            // is reset and the user is told.
                            if (babyNamesCheck2.size() != 0) {
                                progressButton.buttonFinished();
                                navController.navigate(R.id.action_homeFragment_to_namesFragment);

                            }else{
                                progressButton.buttonStart();
                                dialogNoCombinationFound();
                            }
                        }
                    });

                }}
            ).start();


        }
    }


    /**
     * Checks run in a fixed order: a gender, two names that are not blank after trimming, each
     * name passing onlyLettersAndSpaces, then a letter-count choice. The first failure shows its
     * dialog and returns false, and true means every check passed.
     */
    private boolean checkInputNames(){
        if(!(toggleButtonBoy.isChecked() || toggleButtonGirl.isChecked())){
            dialogSelectGender();
            return false;
        }

        else if (text_input_name_one.getText().toString().trim().isEmpty() || text_input_name_two.getText().toString().trim().isEmpty()){
            dialogEnterNames();
            return false;

        } else if(!NameCombinatorMethods.onlyLettersAndSpaces(text_input_name_one.getText().toString().trim())){
            dialogNotAllCharactersAllowed();
            return false;

        }else if(!NameCombinatorMethods.onlyLettersAndSpaces(text_input_name_two.getText().toString().trim())){
            dialogNotAllCharactersAllowed();
            return false;

        }else if (!(toggleButtonOne.isChecked() || toggleButtonTwo.isChecked() || toggleButtonThree.isChecked())){
            dialogSelectAmountLetters();
            return false;
        }
        else
            return true;


    }







    /**
     * Step one keeps each name whose letters can all be found in the parents' names. Both inputs
     * are trimmed, stripped of accents, joined, reduced by removeDoubleCharacters and upper-cased.
     * For each candidate, every letter adds the number of positions it matches in that string, and
     * the index is kept when the sum equals the name's length. For example, if the combined string
     * is ANTOM, TOM scores 1+1+1 = 3 and is kept, while TONY scores 3 of 4 because Y is absent.
     * Step one always ends by calling step two.
     */
    private void combineNamesStepOne(List<Name> babynames ) {


        babyNamesCheck.clear();

        String combinedNames = NameCombinatorMethods.RemoveAccent(text_input_name_one.getText().toString().trim()) +
                NameCombinatorMethods.RemoveAccent(text_input_name_two.getText().toString().trim());

        //remove double characters
        combinedNames = NameCombinatorMethods.removeDoubleCharacters(combinedNames);

        //make uppercase
        combinedNames = combinedNames.toUpperCase();

        int y = combinedNames.length() -1 ;
        int x;
        int j;
        int counter_correct_letters;

        for (x = 0; x <= babynames.size() -1; x++){
            String babyname_capital = babynames.get(x).getName_capital();
            int babyname_column_length_int = babynames.get(x).getName_capital().length()-1;
            counter_correct_letters=0;

            for(j=0; j <= babyname_column_length_int;j++){
                char c= babyname_capital.charAt(j);

                int i;
                for (i=0;i<=y;i++) {

                    if (c == (combinedNames.charAt(i))) {
                        counter_correct_letters++;
                    }
                }
            }

            if (counter_correct_letters == babynames.get(x).getName_capital().length())
                babyNamesCheck.add(x);
        }
        combineNamesStepTwo(babynames);








    }



    /**
     * Step two narrows the step-one indexes by how many letters each candidate shares with each
     * parent name on its own. Both names are trimmed, stripped of accents, upper-cased and reduced
     * by removeDoubleCharacters, and the candidate is reduced the same way. Each candidate letter
     * then adds its matching positions in name one and in name two to separate counts.
     */
    private void combineNamesStepTwo(List<Name> babynames) {
        int y;
        int x ;
        int j;
        int proximity = 0;
        int correct_name_one;
        int correct_name_two;

        babyNamesCheck2.clear();

        String name_one =NameCombinatorMethods.RemoveAccent(text_input_name_one.getText().toString().trim()).toUpperCase();
        //remove double characters
        name_one = NameCombinatorMethods.removeDoubleCharacters(name_one);

        String name_two =NameCombinatorMethods.RemoveAccent(text_input_name_two.getText().toString().trim()).toUpperCase();
        //remove double characters
        name_two = NameCombinatorMethods.removeDoubleCharacters(name_two);

        int y_name_one = name_one.length() -1;
        int y_name_two = name_two.length() - 1;



        x=0;
        while (x <= babyNamesCheck.size() - 1) {

            String babyname_capital = babynames.get(babyNamesCheck.get(x)).getName_capital();
            //remove double characters
            babyname_capital = NameCombinatorMethods.removeDoubleCharacters(babyname_capital);
            int y_name_three = babyname_capital.length() - 1;

            correct_name_one=0;
            correct_name_two=0;


            for(j=0; j<=y_name_three;j++){
                char c= babyname_capital.charAt(j);
                for(y=0; y<= y_name_one; y++) {
                    if (c == (name_one.charAt(y))){
                        correct_name_one++;
                    }
                }

                for(y=0; y<= y_name_two; y++) {
                    if (c == (name_two.charAt(y))){
                        correct_name_two++;
                    }
                }
            }

            // Toggles One, Two and Three give a threshold of 0, 1 or 2, and both counts must
            // exceed it. Example: with the names reduced to ROSE and TIM, TOM scores 1 against
            // ROSE (O) and 2 against TIM (T, M). Toggle One keeps it, while toggle Two drops it
            // because 1 is not above 1. With no toggle checked the threshold is -1, which keeps
            // nothing.
            if (toggleButtonOne.isChecked()) {
                proximity = 0;
            } else if (toggleButtonTwo.isChecked()) {
                proximity = 1;
            } else if (toggleButtonThree.isChecked()) {
                proximity = 2;
            } else {
                proximity = -1;
            }

            if ((proximity != -1) && correct_name_one>proximity && correct_name_two > proximity) {
                babyNamesCheck2.add(babyNamesCheck.get(x));
            }
            x++;

        }
        // Matches are copied from the searched list in index order and passed to the view model
        // only when there is at least one, so an empty result leaves the view model's previous
        // selection as it was.
        if (babyNamesCheck2.size() != 0){
            List<Name> selectedNames= new ArrayList<>();
            for (int i = 0; i < babyNamesCheck2.size();i++){
                selectedNames.add(babynames.get(babyNamesCheck2.get(i)));
            }
            mainViewModel.setSelectedNames(selectedNames);
        }else{
            Log.d(TAG, "combineNamesStepTwo: error nothing founc");
        }
    }



    /**
     * Each dialog helper shows a one-button alert titled with the app name, and its OK handler
     * does nothing beyond the default close.
     */
    private void dialogSelectGender(){
        AlertDialog.Builder adb = new AlertDialog.Builder(requireActivity());
        adb.setTitle(getResources().getString(R.string.app_name))
                .setMessage("Please select a gender")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
        adb.create();
    }



    private void dialogEnterNames() {
        AlertDialog.Builder adb = new AlertDialog.Builder(requireActivity());
        adb.setTitle(getResources().getString(R.string.app_name))
                .setMessage("Please enter two names")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
        adb.create();
    }


    private void dialogNoCombinationFound(){
        AlertDialog.Builder adb = new AlertDialog.Builder(requireActivity());
        adb.setTitle(getResources().getString(R.string.app_name))
                .setMessage("No Combination Found")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
        adb.create();

    }

    private void dialogNotAllCharactersAllowed(){
        AlertDialog.Builder adb = new AlertDialog.Builder(requireActivity());
        adb.setTitle(getResources().getString(R.string.app_name))
                .setMessage("Only letters, spaces and hyphens (-) are allowed")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
        adb.create();

    }

    private void dialogSelectAmountLetters(){
        AlertDialog.Builder adb = new AlertDialog.Builder(requireActivity());
        adb.setTitle(getResources().getString(R.string.app_name))
                .setMessage("Select the number of identical letters of both names")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
        adb.create();

    }


    /**
     * Makes each group act like a radio group, so checking a button unchecks the others in its
     * group. The setChecked(false) calls come back into this method with isChecked false, which
     * changes nothing, so there is no loop. Unchecking a button by hand leaves its whole group
     * empty, and checkInputNames reports that.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {



        if (buttonView==(toggleButtonOne) || buttonView==(toggleButtonTwo) || buttonView==(toggleButtonThree)){
            if (isChecked) {
                if (buttonView != toggleButtonOne){
                toggleButtonOne.setChecked(false);
            }
                if (buttonView != toggleButtonTwo){
                toggleButtonTwo.setChecked(false);
            }
                if (buttonView != toggleButtonThree){
                toggleButtonThree.setChecked(false);
            }
            }
        }

        if (buttonView==toggleButtonBoy || buttonView==toggleButtonGirl){
            if (isChecked) {
                if (buttonView != toggleButtonBoy){
                    toggleButtonBoy.setChecked(false);
                }
                if (buttonView != toggleButtonGirl){
                    toggleButtonGirl.setChecked(false);
                }

            }
        }

    }
}
