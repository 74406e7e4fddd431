package com.evtedor.app.main.widgets.anim
