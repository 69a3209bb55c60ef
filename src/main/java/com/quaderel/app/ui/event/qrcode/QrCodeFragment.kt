/*
 * Lets the user scan a QR code for the component passed in the navigation arguments, then either
 * opens the user-groups success dialog or shows a toast. The component is put into QrCodeViewModel
 * when the view is created. The scanner's result arrives in onActivityResult and is sent through
 * the view model, and the view model's result LiveData then drives onQrCodeResult. Event colors
 * come from the activity-scoped EventViewModel.
 */
package com.quaderel.app.ui.event.qrcode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.dashboard.event.EventViewModel
import app.listeners.SwitchClickListener2
import app.qrcode.ActionQrCodeFragmentToQrCodeUserGroupsSuccessDialog
import app.qrcode.QrCodeFragmentArgs
import app.qrcode.QrCodeResult
import app.qrcode.QrCodeViewModel
import com.quaderel.sephora.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import livedata.observe
import viewmodel.ViewModelFactory

/**
 * The QR code component: the scan button opens QrReaderActivity (request 24425), and the scanned
 * code is sent for the component through QrCodeViewModel.
 */
class QrCodeFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    val args: QrCodeFragmentArgs by navArgs()

    /**
     * Created on first use, which must come after onAttach has injected the factory.
     */
    val viewModel: QrCodeViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[QrCodeViewModel::class.java]
    }

    /**
     * Scoped to the activity rather than this fragment, so it is the instance shared by the
     * activity's other screens. Here it only supplies the event colors.
     */
    val mainViewModel: EventViewModel by lazy {
        ViewModelProviders.of(requireActivity(), viewModelFactory)[EventViewModel::class.java]
    }

    /**
     * Injection runs before super.onAttach so the factory is set before anything can read the lazy
     * view models.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_qr_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the observer is registered and before any scan can finish, so the view model
        // already holds the component when sendQrCode runs.
        viewModel.componentLiveData.value = args.component
        observe(viewModel.resultLiveData, ::onQrCodeResult)
        view.findViewById<View>(R.id.qr_code_scan_button).setOnClickListener(SwitchClickListener2(this, 13))
    }

    /**
     * A valid code navigates only when the event colors are known; if getEventColors returns null,
     * nothing happens. An error shows its message, or the generic invalid-code text when the
     * message is null.
     */
    private fun onQrCodeResult(result: QrCodeResult) {
        when (result) {
            is QrCodeResult.QrCodeValid -> mainViewModel.getEventColors()?.let { colors ->
                findNavController().navigate(
                    ActionQrCodeFragmentToQrCodeUserGroupsSuccessDialog(
                        result.qrCode.qrCodeId,
                        result.qrCode.text,
                        result.qrCode.deepLink,
                        colors
                    )
                )
            }
            is QrCodeResult.QrCodeError -> Toast.makeText(
                requireContext(),
                result.error.message ?: getString(R.string.qr_code_invalid),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the QR code scanner started by the scan button
        if (resultCode == Activity.RESULT_OK && requestCode == 24425) {
            // If there is no data or no RQ_result extra, nothing is sent and no result is posted.
            data?.getStringExtra("RQ_result")?.let { viewModel.sendQrCode(it) }
        }
    }
}
