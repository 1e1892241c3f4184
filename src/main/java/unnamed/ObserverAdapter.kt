package unnamed

/** The LiveData observer the screens build as ObserverAdapter(kind, function): [FunctionObserver]. */
typealias ObserverAdapter = FunctionObserver
