#!/bin/sh
# Starts the app: the backend stand-in, then MainActivity under Robolectric; prints the texts on
# screen and writes target/screenshots/start.png.
set -e
cd "$(dirname "$0")"
if [ ! -x /usr/bin/aapt ] || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update
  apt-get install -y aapt android-framework-res
fi
mvn -q -B -Pstart process-test-classes
