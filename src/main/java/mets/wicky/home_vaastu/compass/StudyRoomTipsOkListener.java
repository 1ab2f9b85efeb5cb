/*
 * Listener for the study room tips OK button; it does no work of its own, so pressing OK just
 * closes the dialog.
 */
package mets.wicky.home_vaastu.compass;

import android.content.DialogInterface;

class StudyRoomTipsOkListener implements DialogInterface.OnClickListener {

	final StudyRoomTipsClickListener tips;

	StudyRoomTipsOkListener(StudyRoomTipsClickListener tips) {
		this.tips = tips;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
