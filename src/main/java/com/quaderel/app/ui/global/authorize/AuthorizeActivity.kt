/*
 * Builds the sign-in navigation at runtime: the main graph is inflated with login as its start and
 * given the intent extras as start arguments, and back presses go to AuthorizeBackPressCallback.
 * Fragments in the flow get their dependencies through fragmentDispatchingAndroidInjector, and
 * showErrorMessage lets them show a red snackbar in the activity's root layout.
 */
package com.quaderel.app.ui.global.authorize

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.authorize.AuthorizeBackPressCallback
import com.quaderel.app.extension.showSnackbar
import com.quaderel.sephora.R
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

/**
 * Hosts the sign-in flow (login, register, GDPR, e-mail confirmation, forgot password). Started for
 * result with request 99 and the extras "source_view_tag" and "event_id", which the login screen
 * takes as its arguments; it finishes with RESULT_OK after a sign-in and RESULT_CANCELED otherwise.
 */
class AuthorizeActivity : AppCompatActivity(), HasSupportFragmentInjector {

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    lateinit var _navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate, which can restore fragments that ask for
        // injection through supportFragmentInjector.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authorize)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.authorize_nav_host_fragment) as NavHostFragment
        _navController = navHostFragment.navController
        // On recreation the NavHostFragment restores its own graph and back stack, so setting the
        // graph again would send the flow back to login.
        if (savedInstanceState == null) {
            val navGraph = _navController.navInflater.inflate(R.navigation.navigation_main).apply {
                // The main graph is reused with its start destination replaced, so login is the
                // root of this activity's stack.
                setStartDestination(R.id.loginFragment)
            }
            // The intent extras become the start destination's arguments.
            _navController.setGraph(navGraph, intent.extras)
        }
        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, AuthorizeBackPressCallback(this))
    }

    /**
     * Needs authorize_root_coordinator_layout in activity_authorize as the snackbar's parent.
     */
    fun showErrorMessage(message: String) {
        showSnackbar(
            message,
            R.color.snackbar_red_background_color,
            findViewById<ViewGroup>(R.id.authorize_root_coordinator_layout)
        )
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentDispatchingAndroidInjector
}
