/*
 * Runs the location permission and settings flow for screens built on LocationFragment, and hosts
 * each screen's view binding inside a layout that also holds a progress bar. A subclass calls
 * requestLocationPermission, which checks or asks for fine location. On Android 10 and later, when
 * backgroundRequired is set, it then handles background location. Last, it checks the device
 * location settings, and onLocationReady runs only once they are satisfied. Refusals are stored in
 * prefs so later calls can choose between an explanation dialog and a direct request. prefs and
 * location must be assigned before the flow starts.
 */
package app.location

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.bugreport.ActivityInjectable
import app.bugreport.TitleSetter
import app.user.UserStore
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.brirador.app.R
import com.mapbox.maps.plugin.attribution.BackgroundNegativeListener
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import com.patloew.colocation.CoLocation
import com.patloew.colocation.CoLocation.SettingsResult
import listeners.BackgroundPositiveListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.bugreport.LocationNegativeListener

abstract class LocationFragment<VM : ViewModel, VB : ViewBinding> constructor(private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB) : Fragment(), ActivityInjectable {
	
	private lateinit var _binding: VB
	private var listener: TitleSetter? = null
	private lateinit var progressBar: ProgressBar
	
	lateinit var location: CoLocation
	/**
	 * When true, granting fine location leads on to the background location step on Android 10 and
	 * later.
	 */
	var backgroundRequired: Boolean = false
	/**
	 * Put into the background permission dialog message, and read before the background step, so
	 * it must be set whenever backgroundRequired is true.
	 */
	lateinit var workType: String
	lateinit var prefs: UserStore
	/**
	 * When false, requestLocationPermission does nothing at all.
	 */
	open val isLocationEnabled: Boolean = true
	
	
	/**
	 * Registered as a field initializer because registerForActivityResult may only be called
	 * before the fragment is created. A grant goes on to the next step. A refusal is stored, so a
	 * later requestLocationPermission call with no rationale due launches the request without the
	 * dialog.
	 */
	@JvmField val permissionLauncher =
		registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
			when {
				isGranted -> {
					if (backgroundRequired && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						requestBackgroundLocation(workType)
					} else {
						checkLocationSettings()
					}
				}
				else -> {
					prefs.setForegroundPermissionRequested()
				}
			}
		}

	/**
	 * A grant goes on to the settings check only while backgroundRequired is still true, and a
	 * refusal is stored for requestBackgroundLocation to read.
	 */
	@JvmField val backgroundPermissionLauncher: ActivityResultLauncher<String> =
		registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
			when {
				isGranted -> if (backgroundRequired) checkLocationSettings()
				else -> {
					prefs.setBackgroundPermissionRequested()
				}
			}
		}

	val binding: VB
		get() = _binding

	abstract fun onLocationReady()

	override fun onAttach(context: Context) {
		super.onAttach(context)
		if (context is TitleSetter) {
			listener = context
		}
	}

	// wraps the screen's own layout in a container that also holds a progress bar
	final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// The binding is added at index 0, so it comes before, and draws beneath, any children the
		// container layout already declares.
		val contentWithProgress = inflater.inflate(R.layout.content_with_progress, container, false)
		val contentContainer = contentWithProgress.findViewById<FrameLayout>(R.id.container_with_progress)!!
		progressBar = contentWithProgress.findViewById<ProgressBar>(R.id.progress_bar)!!
		_binding = bindingInflater(inflater, container, false)
		contentContainer.addView(_binding.root, 0)
		return contentWithProgress
	}

	override fun onStart() {
		super.onStart()
		// sends the user to the airplane mode settings while airplane mode is on
		if (Settings.System.getInt(requireContext().contentResolver, Settings.System.AIRPLANE_MODE_ON) == 1) {
			startActivity(Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS))
		}
	}

	
	/**
	 * There are three outcomes: an existing grant goes straight to the settings check; a first
	 * request, or one where the system wants a rationale, shows a dialog naming workType;
	 * otherwise the system request is launched directly.
	 */
	private fun requestBackgroundLocation(workType: String) {
		this.workType = workType

		if (ContextCompat.checkSelfPermission(
				requireContext(),
				Manifest.permission.ACCESS_BACKGROUND_LOCATION
			) == PackageManager.PERMISSION_GRANTED
		) {
			checkLocationSettings()
		} else if (!prefs.isBackgroundPermissionRequested
			|| ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_BACKGROUND_LOCATION)
		) {
			val backgroundLocationDialogMessage = getString(
				R.string.background_location_permission_dialog_message,
				workType
			)

			AlertDialogBuilder(requireContext()).run {
				setTitle(R.string.background_location_permission_dialog_title)
				setMessage(backgroundLocationDialogMessage)
				setPositiveButton(
					R.string.background_location_permission_dialog_positive_button,
					BackgroundPositiveListener(this@LocationFragment, 2)
				)
				setNegativeButton(
					R.string.background_location_permission_dialog_negative_button,
					BackgroundNegativeListener(this@LocationFragment, 1)
				)
				create().show()
			}
		} else {
			backgroundPermissionLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
		}
	}

	/**
	 * Example: with fine location granted, backgroundRequired true and Android 10, this moves to
	 * requestBackgroundLocation. On Android 9 the same state goes straight to
	 * checkLocationSettings, since background location is a separate permission only from Android
	 * 10.
	 */
	fun requestLocationPermission() {
		if (isLocationEnabled) {
			if (hasFineLocationPermission()) {
				if (backgroundRequired && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					requestBackgroundLocation(workType)
				} else {
					checkLocationSettings()
				}
			} else if (prefs.isForegroundPermissionRequested
				&& !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
			) {
				// Reached after an earlier refusal when no rationale is due, so no explanation
				// dialog is shown.
				permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
			} else {
				// Its positive button, DialogClickListener with type 0, decides again between the
				// system request and the app settings screen.
				val locationDialogMessage = getString(R.string.location_permission_dialog_message, getString(R.string.app_name))
				AlertDialogBuilder(requireContext()).run {
					setTitle(R.string.location_permission_dialog_title)
					setMessage(locationDialogMessage)
					setPositiveButton(
						R.string.location_permission_dialog_positive_button,
						DialogClickListener(this@LocationFragment, 0)
					)
					setNegativeButton(
						R.string.location_permission_dialog_negative_button,
						LocationNegativeListener(this@LocationFragment, 2)
					)
					create().show()
				}
			}
		}
	}

	private fun checkLocationSettings() {
		// The device settings are checked against this high-accuracy request with a 5000 ms
		// interval; it is not used to start updates here.
		val locationRequest = LocationRequest.create().apply {
			priority = LocationRequest.PRIORITY_HIGH_ACCURACY
			interval = 5000
		}
		val request = LocationSettingsRequest.Builder()
			.addLocationRequest(locationRequest)
			.build()

		// Runs in lifecycleScope, so the check is cancelled when the fragment is destroyed. A
		// NotResolvable result ends the flow without calling onLocationReady.
		lifecycleScope.launch(Dispatchers.Main) {
			when (val locationSettingsState = location.checkLocationSettings(request)) {

				SettingsResult.Satisfied -> onLocationReady()
				// 999 is the request code of the settings resolution
				is SettingsResult.Resolvable -> locationSettingsState.resolve(
					requireActivity(), 999
				)
				is SettingsResult.NotResolvable -> Unit
			}
		}
	}


	fun hasFineLocationPermission(): Boolean {
		return ContextCompat.checkSelfPermission(
			requireContext(),
			Manifest.permission.ACCESS_FINE_LOCATION
		) == PackageManager.PERMISSION_GRANTED
	}


	fun openAppSettings() {
		// A package URI for this app makes the system open this app's own details screen.
		val uri = Uri.fromParts("package", requireActivity().packageName, null)
		Intent().run {
			action = (Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
			data = uri
			requireContext().startActivity(this)
		}
	}

	/**
	 * This and showProgress need onCreateView to have run first, since progressBar is lateinit.
	 */
	fun hideProgress() {
		progressBar.visibility = View.GONE
	}

	fun showProgress() {
		progressBar.visibility = View.VISIBLE
	}

}
