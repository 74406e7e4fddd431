package com.evtedor.app.list.foldercover.presenter
