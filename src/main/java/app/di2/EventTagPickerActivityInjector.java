package app.di2;

import com.quaderel.app.ui.event.tag.EventTagPickerActivity;

/**
 * Builder for the AndroidInjector that injects EventTagPickerActivity's members.
 */
public abstract class EventTagPickerActivityInjector extends dagger.android.AndroidInjector.Builder<EventTagPickerActivity> {
}
