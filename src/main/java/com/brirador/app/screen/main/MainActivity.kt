/*
 * Hosts the navigation drawer and nav graph, picking the start screen from the stored user id and
 * starting background sync when a user is stored. Drawer items either navigate through the
 * NavController or run account, survey and bug-report actions, and logout clears stored state and
 * sync before returning to login. While started, the activity feeds the view model's content state
 * into the drawer through CampaignStateCollector. Each start checks Remote Config for a forced
 * update, and with a token stored a coroutine keeps the campaign repository syncing while the
 * activity exists.
 */
package com.brirador.app.screen.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupWithNavController
import androidx.work.WorkManager
import app.bugreport.ActivityInjectable
import app.bugreport.BaseActivity
import app.bugreport.NavDestinationListener
import app.bugreport.TitleSetter
import app.bugreport.bugReportCoroutine
import app.campaign2.CampaignRepo
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirador.app.R
import com.brirador.app.screen.work.WorkFragment
import com.brirador.app.service.SyncService
import com.brirador.app.service.survey.SurveyService
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.NavDrawerBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.launch
import app.location.LocationFragment
import app.user.UserStore
import viewmodel.NetworkStatus

@AndroidEntryPoint
class MainActivity : BaseActivity(), TitleSetter {
    /**
     * Set in onCreate and also read by CampaignStateCollector and setTitle, so neither may run
     * before onCreate.
     */
    lateinit var binding: NavDrawerBinding
    lateinit var appBarConfiguration: AppBarConfiguration

    @Inject
    lateinit var prefs: UserStore
    /**
     * Created on first read from the activity's own store, default factory and extras, so it
     * outlives configuration changes.
     */
    internal val viewModel: MainViewModel by ViewModelLazy(
        MainViewModel::class,
        ViewModelStoreProvider(this),
        DefaultViewModelFactoryProvider(this),
        CreationExtrasProvider(this)
    )

    @Inject
    lateinit var campaignRepo: CampaignRepo
    /**
     * dagger.Lazy creates Remote Config only on the first get() and returns that same instance
     * afterwards.
     */
    @Inject
    lateinit var remoteConfig: dagger.Lazy<FirebaseRemoteConfig>

    @Inject
    lateinit var networkStatus: NetworkStatus

    /**
     * Kept so onStart can cancel the previous collector before launching a new one.
     */
    private var contentStateJob: Job? = null
    /**
     * Kept so a second check does not stack another dialog while one is showing.
     */
    private var forceUpdateDialog: AlertDialog? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 999 with RESULT_OK is forwarded, and only a WorkFragment or
        // LocationFragment shown first in the nav host receives it; the nav host must exist and
        // hold a child fragment.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            val navFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            val currentFragment = navFragment.childFragmentManager.fragments[0]
            when (currentFragment) {
                is WorkFragment -> currentFragment.onLocationReady()
                is LocationFragment<*, *> -> currentFragment.onLocationReady()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library needs this call before super.onCreate.
        installSplashScreen()

        super.onCreate(savedInstanceState)
        binding = NavDrawerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // These destinations count as top level, so the toolbar shows the drawer icon there
        // instead of an up arrow; FalseSupplier reports up as unhandled when the controller cannot
        // go back.
        appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.tasks,
                R.id.work,
                R.id.villages_manager,
                R.id.empty_work,
            ), binding.drawerLayout, FalseSupplier
        )

        // The graph is inflated by hand so its start destination can be chosen before it is
        // assigned.
        val graph = navHostFragment.navController.navInflater.inflate(R.navigation.nav_graph)

        val userId = prefs.getUserId()
        // A user id of -1 starts at login; any other id starts at empty_work and also starts
        // SyncService.
        if (userId == -1L) {
            graph.setStartDestination(R.id.login)
        } else {
            graph.setStartDestination(R.id.empty_work)
            SyncService.startService(this, false)
        }

        // Assigning the graph opens the chosen start destination, so setStartDestination must come
        // first.
        navHostFragment.navController.graph = graph

        binding.toolbar.setupWithNavController(navHostFragment.navController, appBarConfiguration)
        binding.collapsingToolbar.setupWithNavController(
            binding.toolbar,
            navHostFragment.navController,
            appBarConfiguration
        )

        binding.navigationView.setupWithNavController(navHostFragment.navController)
        // This replaces the listener installed by setupWithNavController, which is why the else
        // branch navigates itself.
        binding.navigationView.setNavigationItemSelectedListener {
            val handled = when (it.itemId) {
                R.id.logout -> {
                    navigateToLogin(this)
                    true
                }
                R.id.survey_account -> {
                    // SurveyService.onLogout runs only when onLogin returns true.
                    if (SurveyService.onLogin(this, navHostFragment.navController)) {
                        SurveyService.onLogout(this)
                    }
                    this.binding.drawerLayout.closeDrawers()
                    return@setNavigationItemSelectedListener true
                }
                R.id.report_bug -> {
                    lifecycleScope.launch { bugReportCoroutine(this@MainActivity) }
                    // Returning false leaves the item unselected and the drawer open.
                    false
                }
                R.id.survey_forms -> {
                    SurveyService.openForms(this, navHostFragment.navController)
                    this.binding.drawerLayout.closeDrawers()
                    return@setNavigationItemSelectedListener true
                }
                else -> {
                    // The drawer closes only when navigation to the item's destination succeeded.
                    val isProcessed =
                        it.onNavDestinationSelected(navHostFragment.navController)
                    if (isProcessed) {
                        this.binding.drawerLayout.closeDrawers()
                    }
                    isProcessed
                }
            }


            handled
        }

        // Keep the start drawer closed so it can't be swiped open.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.START)

        navHostFragment.navController.addOnDestinationChangedListener(
            NavDestinationListener(binding)
        )

        // Campaign sync starts only when a token is stored.
        if (prefs.getToken() != null) {
            checkForCampaignUpdates()
        }
    }

    private fun checkForCampaignUpdates() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Starts a refresh each time the lifecycle reaches CREATED on the IO dispatcher, and
            // cancels it when the activity is destroyed.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                CampaignRefresher(this@MainActivity).refresh()
            }
        }
    }

    /** The signed-in user, as a bug report identifies it. */
    fun currentUser(): UserStore = prefs

    /**
     * Lets the current fragment inject first, then clears stored user data, cancels the
     * WorkManager jobs tagged "SYNC_TAG", signs out of surveys, stops SyncService and navigates to
     * login.
     */
    private fun navigateToLogin(activity: MainActivity) {
        val fragmentsHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val fragment = fragmentsHost.childFragmentManager.fragments[0]
        if (fragment is ActivityInjectable) fragment.inject()
        activity.prefs.clear()
        WorkManager.getInstance(activity).cancelAllWorkByTag("SYNC_TAG")
        SurveyService.logout(activity)
        SyncService.stopService(activity, true)
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.action_global_login, Bundle())
    }

    companion object {
        const val UNUSED_FLAG = 0
    }


    /**
     * Implements TitleSetter by writing straight to the toolbar.
     */
    override fun setTitle(title: String) {
        binding.toolbar.title = title
    }

    override fun onStart() {
        super.onStart()

        // Without this cancel, each restart would add another collector.
        contentStateJob?.cancel()
        // Collection pauses whenever the activity drops below STARTED.
        contentStateJob = lifecycleScope.launchWhenStarted {
            viewModel.contentState.collect(CampaignStateCollector(this@MainActivity))
        }


        // The check runs once at once with the values already active, then again after a
        // successful fetch and activation.
        remoteConfig.get().fetchAndActivate().addOnSuccessListener {
            checkForceUpdate(this)
        }
        checkForceUpdate(this)
    }

    private fun checkForceUpdate(activity: MainActivity) {
        // Shows the dialog only when none is showing and min_version_code exceeds 200003.
        if (activity.forceUpdateDialog?.isShowing != true && activity.remoteConfig.get().getLong("min_version_code") > 200003L) activity.forceUpdateDialog = MaterialAlertDialogBuilder(activity).apply {
            val pkgName = activity.packageName
            setTitle(R.string.force_update_title)
            setMessage(R.string.force_update_message)
            // The button opens the store listing for this package name.
            setPositiveButton(R.string.force_update_positive_button) { _, _ ->
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$pkgName")
                )
                activity.startActivity(intent)
            }
            // Back presses and outside taps cannot dismiss the dialog.
            setCancelable(false)
        }.show()
    }
}
