// Stand-in for the Flutter embedding (io.flutter.view.FlutterRunArguments): a plain stand-in without a Flutter engine, not the real library.
package io.flutter.view;

public class FlutterRunArguments {
    public String bundlePath;
    public String entrypoint;
    public String libraryPath;
}
