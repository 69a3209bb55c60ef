/*
 * Runs one of two database writes chosen by kind, both keyed by a component id. The Object fields
 * are cast in run to the types the chosen branch expects, so a mismatched owner, argument or value
 * fails with a ClassCastException. Kind 2 gathers the locations of every map into entities and
 * hands them to replaceComponentLocations. Any other kind takes the social media channel path.
 */
package repositorytasks;

import java.util.ArrayList;
import java.util.List;

import com.quaderel.data.rest.model.interactivemaps.InteractiveMapLocationResponse;
import com.quaderel.data.rest.model.interactivemaps.InteractiveMapResponse;

import app.database.entity.InteractiveMapLocationEntity;
import app.interactivemap.LoadInteractiveMapsDomainBody;
import maps.InteractiveMapsRepository;
import mapsresponse.InteractiveMapsResponse;

import app.agenda.data.SessionDataSource;
import app.repository2.ScheduleDataRepository;
import app.socialmedia.LoadSocialMediaChannelsDomainBody;
import app.socialmedia.db.SocialMediaChannelDB;

/**
 * A database write run inside a transaction; "kind" selects it. 2: the locations of the interactive
 * maps loaded for a component replace the component's stored locations. 3: the social media
 * channels loaded for a component replace the component's stored channels.
 */
public final class RepositoryTask implements Runnable {

    public final Object owner;
    public final Object argument;
    public final Object value;
    public final int kind;

    public RepositoryTask(Object owner, Object argument, Object value, int kind) {
        this.owner = owner;
        this.argument = argument;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only 2 is tested here; every other kind, 3 included, falls through to the channel write
        // below.
        if (kind == 2) {
            InteractiveMapsRepository maps = (InteractiveMapsRepository) owner;
            int componentId = ((LoadInteractiveMapsDomainBody) argument).getComponentId();
            List<InteractiveMapLocationEntity> locations = new ArrayList<>();
            for (InteractiveMapResponse map : ((InteractiveMapsResponse) value).maps) {
                // A map with no locations list adds nothing instead of failing, so none of its
                // locations appear in the replacement.
                if (map.getLocations() == null) {
                    continue;
                }
                for (InteractiveMapLocationResponse location : map.getLocations()) {
                    String name = location.getName();
                    // A null location name is stored as an empty string. Each entity carries both
                    // the map id and the component id.
                    locations.add(new InteractiveMapLocationEntity(location.getId(), map.getId(), componentId, name == null ? "" : name));
                }
            }
            // This is called even when no map had locations, so the list handed over can be empty.
            maps.database.interactiveMapDao().replaceComponentLocations(componentId, locations);
            return;
        }
        ScheduleDataRepository repository = (ScheduleDataRepository) owner;
        LoadSocialMediaChannelsDomainBody body = (LoadSocialMediaChannelsDomainBody) argument;
        SessionDataSource channels = repository.getDataSource();
        // Reads the stored session ids for the component and saves them back before the channels
        // are inserted.
        channels.saveSessionIds(channels.getSessionIds(body.getComponentId()));
        channels.insert((List<SocialMediaChannelDB>) value);
    }
}
