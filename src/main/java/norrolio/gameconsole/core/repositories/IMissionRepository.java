package norrolio.gameconsole.core.repositories;

import java.io.IOException;

import norrolio.common.repositories.IReadableRepository;
import norrolio.common.repositories.IWriteableRepository;
import norrolio.gameconsole.core.models.Mission;

/**
 * Missions are found by local id, or by the game and badge they belong to.
 */
public interface IMissionRepository extends IReadableRepository<Mission>, IWriteableRepository<Mission> {

	/** The mission of this game's badge, or null. */
	Mission get(String gameId, String badgeId) throws IOException;

	/** The mission's icon image, or null. */
	byte[] getMissionIcon(long missionId) throws IOException;
}
