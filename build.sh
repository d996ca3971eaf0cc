#!/usr/bin/env bash
# Builds Keel Keyboard and runs it on the host (Robolectric).
#   ./build.sh          build and run every test
#   ./build.sh start "text"   run the keyboard on a text field, type the text, save the screens
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
case "${1:-test}" in
    test) mvn -B test ;;
    start) mvn -B -q test -Dtest=KeyboardStart -Dsurefire.failIfNoSpecifiedTests=false -Dkeel.text="${2:-hello world}" ;;
    *) echo "usage: ./build.sh [test | start \"text\"]" >&2; exit 2 ;;
esac
