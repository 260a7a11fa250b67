/*
 * Screen that shows the onboarding flow. onCreate sets the layout, logs an analytics event, and
 * then puts an OnBoardingFragment into the fragment container.
 */
package com.example.zipscreenlock.onbording;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.zipscreenlock.MyApplication;

import onboarding.OnBoardingFragment;

import com.example.zipscreenlock.R;


public class OnBordingScreenActivity extends AppCompatActivity {

    private void initOnBoarding() {
        MyApplication.Companion.getAnalytics().logEvent("load_on_boarding_screen", new Bundle());
        replaceFragment(new OnBoardingFragment());
    }

    private void replaceFragment(Fragment fragment) {
        // The transaction is committed asynchronously, so the fragment is attached after this
        // method returns.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initOnBoarding, because replace needs
        // R.id.fragment_container to exist.
        setContentView(R.layout.activity_on_bording);
        initOnBoarding();
    }

}
