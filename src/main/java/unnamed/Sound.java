/*
 * Loads effects 2 to 4 from /sound/<id>.wav into players indexed by id. A failed load leaves null
 * and that effect silent. Slots 0 and 1 are always null, so play(0) and play(1) do nothing.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class Sound {
    private Player[] players = new Player[5];

    public Sound() {
        for (int id = 2; id <= 4; id++) {
            try {
                players[id] = Manager.createPlayer(getClass().getResourceAsStream("/sound/"+id+".wav"), "audio/x-wav");
                players[id].realize();
            } catch (Exception e) {
                players[id] = null;
            }
        }
    }

    //Plays an effect from its start
    public final void play(int id) throws MediaException {
        Player player = players[id];
        if (player == null)
            return;
        // Rewinds, so a replay starts from the beginning.
        player.setMediaTime(0);
        player.start();
    }
}
