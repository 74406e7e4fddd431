/*
 * Listener that the controller's constructor registers on MultiSelectMenu; it only keeps that
 * controller.
 */
package com.evtedor.app.list.more;

class MultiSelectMenuCallback implements MultiSelectMenu.MultiSelectListener {
	final MultiSelectMenuController controller;

	MultiSelectMenuCallback(MultiSelectMenuController controller) {this.controller = controller; }
}
