package app.di2;

import com.quaderel.app.ui.event.bralavo.post.PostBralaVoThreadFragment;

/**
 * Builder for the AndroidInjector that injects PostBralaVoThreadFragment's members.
 */
public abstract class PostBralaVoThreadFragmentInjector extends dagger.android.AndroidInjector.Builder<PostBralaVoThreadFragment> {
}
