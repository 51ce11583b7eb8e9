/*
 * Shows an update prompt with two buttons, and both first set the "update" preference to "false":
 * one opens the app's store listing and the other starts Home. Leaving takes two back presses: the
 * first only shows a toast, and any later one sends the user to the launcher home screen.
 * showDialog and hideDialog share one CustomProgressBar, and hideDialog needs showDialog to have
 * run first, because the dialog field is only set when the bar is shown.
 */
package com.app.app14f269771c01.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.app14f269771c01.R;
import com.app.app14f269771c01.adapter.CustomProgressBar;
import com.app.app14f269771c01.adapter.UtilMethods;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class UpdateLay extends AppCompatActivity {
    BottomSheetDialog bottomSheetDialog;
    CustomProgressBar customProgressBar = new CustomProgressBar();

    String myversion, app_version;
    TextView update;
    TextView cancel_update;

    int backPressCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_lay);

        System.gc();

        update= (TextView)findViewById(R.id.update);
        cancel_update= (TextView)findViewById(R.id.cancel_update);

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is cleared before the store intent is tried, so it is reset even when
                // no store app can take the intent.
                UtilMethods.savePreference(getApplicationContext(),"update","false");
                // Opens the store page through the market scheme; with no app to handle it,
                // the tap does nothing more.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.app.app14f269771c01")));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        cancel_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilMethods.savePreference(getApplicationContext(),"update","false");
                // This activity is not finished, so the prompt stays on the back stack under Home.
                startActivity(new Intent(getApplicationContext(), Home.class));
            }
        });
    }

    public void showDialog(){
        customProgressBar.show(this, "Please Wait...");
    }
    public void hideDialog(){
        customProgressBar.dialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // The count lasts as long as this activity instance and is never reset. On press one it is
        // 0, so the toast shows and it becomes 1; on press two it is 1, so the user goes home.
        if(backPressCount>=1){
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else{
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            backPressCount++;
        }
    }
}
