package com.example.zipscreenlock.onbording;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.zipscreenlock.MyApplication;

import onboarding.OnBoardingFragment;

import v4.LayoutRes;
import v4.IdRes;

public class OnBordingScreenActivity extends AppCompatActivity {

    private void initOnBoarding() {
        // The event is logged before the fragment is shown, with an empty bundle.
        MyApplication.Companion.getAnalytics().logEvent("load_on_boarding_screen", new Bundle());
        replaceFragment(new OnBoardingFragment());
    }

    private void replaceFragment(Fragment fragment) {
        // The transaction is committed without being added to the back stack.
        FragmentTransaction fragmentTransaction = D().l();
        fragmentTransaction.o(IdRes.fragment_container, fragment);
        fragmentTransaction.g();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first so the fragment container exists when the fragment is
        // placed.
        setContentView(LayoutRes.activity_on_bording);
        initOnBoarding();
    }

}
