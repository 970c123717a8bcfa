#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin copied the AARs to
# target/aar/{main,test}-files. Makes:
#   target/classes/**, target/test-classes/**  the AARs' classes (so kotlinc, javac and surefire see them)
#   target/generated-sources/r/**/R.java       R for the app package and every library package (aapt2)
#   target/android/resources.ap_               compiled resources, binary manifest and assets
#   target/test-classes/com/android/tools/test_config.properties   where Robolectric finds them
#   target/app-src                             links to the sources in the build: all but sources-out.txt
set -euo pipefail
export LC_ALL=C
BASEDIR=${BASEDIR:-$(cd "$(dirname "$0")/.." && pwd)}
TARGET=${TARGET:-$BASEDIR/target}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
command -v aapt2 >/dev/null || { echo "aapt2 not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

# 0. the sources in the build
SRC=$BASEDIR/src/main/java
rm -rf "$TARGET/app-src"; mkdir -p "$TARGET/app-src"
(cd "$SRC" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$TARGET/all-sources.txt"
sed 's/#.*//; s/[[:space:]]*$//; /^$/d' "$BASEDIR/sources-out.txt" | sort > "$TARGET/out-sources.txt"
comm -23 "$TARGET/all-sources.txt" "$TARGET/out-sources.txt" | while read -r f; do
  mkdir -p "$TARGET/app-src/$(dirname "$f")"; ln -s "$SRC/$f" "$TARGET/app-src/$f"
done

# 1. unpack the AARs
for scope in main test; do
  rm -rf "$TARGET/aar/$scope"; mkdir -p "$TARGET/aar/$scope"
  for f in "$TARGET/aar/$scope-files"/*.aar; do
    [ -f "$f" ] || continue
    [ $scope = test ] && [ -f "$TARGET/aar/main-files/$(basename "$f")" ] && continue  # keep test-only ones
    n=$(basename "$f" .aar); mkdir -p "$TARGET/aar/$scope/$n"
    unzip -qo "$f" 'AndroidManifest.xml' 'classes.jar' 'libs/*' 'res/*' -d "$TARGET/aar/$scope/$n" 2>/dev/null || true
  done
done
extract_classes() { # $1 = unpacked AARs, $2 = class dir
  mkdir -p "$2"
  for d in "$1"/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
  return 0
}
extract_classes "$TARGET/aar/main" "$TARGET/classes"
extract_classes "$TARGET/aar/test" "$TARGET/test-classes"

# 2. aapt2: compile each library's res and the app's, link with the app last (a later -R wins)
FLAT=$TARGET/android/flat; rm -rf "$FLAT"; mkdir -p "$FLAT"
R_ARGS=(); PKGS=()
for d in "$TARGET"/aar/main/*/; do
  n=$(basename "$d")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o "$FLAT/$n.zip"; R_ARGS+=(-R "$FLAT/$n.zip"); PKGS+=("$pkg")
  elif [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -aq "${pkg//.//}/R\$"; then
    PKGS+=("$pkg")
  fi
done
aapt2 compile --dir "$APP_RES" -o "$FLAT/app.zip"
GEN=$TARGET/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"
A_ARGS=(); [ -d "$APP_ASSETS" ] && A_ARGS=(-A "$APP_ASSETS")
aapt2 link --auto-add-overlay --no-version-vectors -I "$FRAMEWORK_RES" --manifest "$MANIFEST" \
  "${R_ARGS[@]}" -R "$FLAT/app.zip" "${A_ARGS[@]}" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" --java "$GEN" -o "$TARGET/android/resources.ap_"
find "$GEN" -name R.java -print0 | xargs -0 perl -0pi -e 's#/\*\*.*?\*/##gs'

# 3. tell Robolectric where the manifest and the resources are
CFG=$TARGET/test-classes/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$TARGET/android/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
PROPS
rm -rf "$TARGET/aar/main-files" "$TARGET/aar/test-files"
echo "android-res: $(wc -l < "$TARGET/out-sources.txt") sources out, R for ${#PKGS[@]} library packages"
