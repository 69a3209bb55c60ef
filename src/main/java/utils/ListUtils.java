package utils;

import java.util.ArrayList;
import java.util.List;

/**
 * List helpers of the sync steps.
 */
public final class ListUtils {
    private ListUtils() {
    }

    /** The ids of local that remote no longer holds, in local's order; ids compare as int values. */
    public static List difference(List local, List remote) {
        List result = new ArrayList();
        for (Object localId : local) {
            boolean found = false;
            for (Object remoteId : remote) {
                if (((Number) localId).intValue() == ((Number) remoteId).intValue()) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                result.add(localId);
            }
        }
        return result;
    }
}
