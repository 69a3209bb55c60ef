package app.callbacks2;

import com.quaderel.domain.common.ITag;

import java.util.List;

import domain.event.EventWithComponentsDomainModel;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import myprofile.MyProfileViewModel;

/**
 * Shared callback; "kind" selects the body that runs for "target". 3: an observed event with its
 * components is passed on as the event alone. 25: the loaded profile tags are shown on the profile.
 */
public final class ConsumerCallback implements Consumer, Function {

    public final Object target;
    public final int kind;

    public ConsumerCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        return ((EventWithComponentsDomainModel) obj).getEvent();
    }

    @Override
    public void accept(Object obj) {
        ((MyProfileViewModel) target).getTags().setValue((List<ITag>) obj);
    }
}
