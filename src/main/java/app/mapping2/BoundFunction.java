package app.mapping2;

import com.quaderel.app.common.work.worker.LoadRemainingEventComponentsWorker;
import com.quaderel.domain.attachment.AttachmentDomainModel;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlinsupport.NullChecks;

import maps.InteractiveMapDomainModel;

/**
 * Same dispatch scheme as DispatchingMapper. Kind 0 is the component-loading chain's map step
 * (DispatchingMapper kind 0): the event's interactive maps come in, and their background images
 * go to the worker's image cache through SwitchFunction kind 0; maps without an image are skipped.
 */
public final class BoundFunction implements Function {
    public final int kind;
    public final Object capture;

    public BoundFunction(Object obj, int kind) {
        this.kind = kind;
        this.capture = obj;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        LoadRemainingEventComponentsWorker worker = (LoadRemainingEventComponentsWorker) this.capture;
        List interactiveMaps = (List) obj;
        NullChecks.checkParameter(worker, "this$0");
        NullChecks.checkParameter(interactiveMaps, "interactiveMaps");
        List<AttachmentDomainModel> images = new ArrayList<>();
        for (InteractiveMapDomainModel interactiveMap : (List<InteractiveMapDomainModel>) interactiveMaps) {
            if (interactiveMap.getImage() != null) {
                images.add(interactiveMap.getImage());
            }
        }
        return new SwitchFunction(worker, 0).apply(images);
    }
}
