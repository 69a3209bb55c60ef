// Stands in for OssLicensesMenuActivity of play-services-oss-licenses, which no registry here
// serves (and whose list the oss-licenses Gradle plugin writes at build time, which this build
// has not): a plain screen with its title and an empty list of licences.
package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

public final class OssLicensesMenuActivity extends AppCompatActivity {

    private static final String TITLE = "Open source licenses";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(TITLE);
        setContentView(new ListView(this));
    }
}
