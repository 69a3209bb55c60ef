package app.callbacks;

import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.functions.Function;

/**
 * Maps the event's profile tags as loaded to those the user holds ("argument", kind 1), so the
 * user's tags show with their current names and colours.
 */
public final class TagsMapper implements Function<List<ProfileTagDomainModel>, List<ProfileTagDomainModel>> {

    public final Object argument;
    public final int kind;

    public TagsMapper(Object argument, int kind) {
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public List<ProfileTagDomainModel> apply(List<ProfileTagDomainModel> loaded) {
        Set<Integer> userTagIds = new HashSet<>();
        for (ProfileTagDomainModel tag : (List<ProfileTagDomainModel>) argument) {
            userTagIds.add(tag.getId());
        }
        List<ProfileTagDomainModel> result = new ArrayList<>();
        for (ProfileTagDomainModel tag : loaded) {
            if (userTagIds.contains(tag.getId())) {
                result.add(tag);
            }
        }
        return result;
    }
}
