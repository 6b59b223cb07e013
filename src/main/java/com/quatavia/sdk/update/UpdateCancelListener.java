/*
 * Handles the dialog's negative button by doing nothing, so the update is skipped for this run.
 */
package com.quatavia.sdk.update;

import android.content.DialogInterface;

final class UpdateCancelListener
  implements DialogInterface.OnClickListener
{
  final UpdateChecker owner;

  UpdateCancelListener(UpdateChecker updateChecker)
  {
    this.owner = updateChecker;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
