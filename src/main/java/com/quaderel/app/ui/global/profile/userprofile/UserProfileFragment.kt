package com.quaderel.app.ui.global.profile.userprofile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R
import dagger.android.support.AndroidSupportInjection
import fh.loadWithPicasso
import livedata.observe
import viewmodel.ViewModelFactory
import javax.inject.Inject

/**
 * The profile of another user: the user named by the arguments (userId, or uuid where a caller
 * put the id under another key), with photo, name, position and company.
 */
class UserProfileFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val args by lazy { UserProfileFragmentArgs.fromBundle(requireArguments()) }

    private val _userProfileViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[UserProfileViewModel::class.java].apply {
            observe(user, ::showUser)
        }
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_user_profile, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (args.userId ?: args.uuid)?.let(_userProfileViewModel::loadUser)
    }

    private fun showUser(user: UserDomainModel) {
        val view = requireView()
        view.findViewById<ImageView>(R.id.user_profile_avatar).loadWithPicasso(user.avatar?.url)
        view.findViewById<TextView>(R.id.user_profile_name).text = "${user.firstName} ${user.lastName}"
        view.findViewById<TextView>(R.id.user_profile_position).text = user.position.orEmpty()
        view.findViewById<TextView>(R.id.user_profile_company).text = user.company.orEmpty()
    }
}
