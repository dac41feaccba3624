/*
 * Declares what a speech engine exposes: parameter access, prepare and synthesize, pause, resume,
 * stop and cancel. It also has setters for three listeners, which receive data, synthesis events
 * and playback events.
 */
package app.logging;

import app.synthesis.SynthesisOptions;

public interface TtsEngine {


	int setParameter(String param, String value);

	int getParameter(String param, String defaultValue);

	int pause();
	int resume();

	boolean prepare(String init);

	boolean synthesize(String txt, SynthesisOptions options);

	int stop();
	int cancel();
	//set the listener to get the data
	void setDataListener(DataListener listener);

	void setSynthListener(SynthListener listener);
	void setPlayListener(AppPrefix listener);
}
