#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run by exec-maven-plugin in generate-sources:
#  1. unpacks the AARs that maven-dependency-plugin copied (classes into target/classes, test-only
#     ones into target/test-classes) and mends the three things Debian's aapt can't read in their res/;
#  2. runs aapt once: R.java for the app and every library package that has resources, and the
#     binary resource package that Robolectric loads (with its test_config.properties);
#  3. builds the native library native-lib (Keys) with gcc for this machine.
# Environment (from pom.xml): TARGET, FRAMEWORK_RES, JDK_HOME, PORTAL_API_KEY, PORTAL_BASE_URL.
set -euo pipefail
cd "$(dirname "$0")/.."
APP_PACKAGE=com.app.app14f269771c01
X="$TARGET/aar-x"
GEN="$TARGET/generated-sources/r"
mkdir -p "$TARGET/classes" "$TARGET/test-classes/com/android/tools" "$TARGET/native" "$GEN"

# 1. AARs
stamp=$( (ls "$TARGET/aar/all"; find src/main/res src/main/assets src/main/AndroidManifest.xml -type f -exec md5sum {} +) | md5sum | cut -d' ' -f1)
if [ "$(cat "$TARGET/android-prepare.stamp" 2>/dev/null)" != "$stamp" ] || [ ! -f "$TARGET/app-res.apk" ]; then
  rm -rf "$X" "$GEN"; mkdir -p "$X/ids/res/values" "$GEN"
  res_dirs=(-S src/main/res) packages=()
  for aar in "$TARGET"/aar/all/*.aar; do
    name=$(basename "$aar" .aar)
    out="$TARGET/classes"; [ -f "$TARGET/aar/main/$name.aar" ] || out="$TARGET/test-classes"
    unzip -q -o "$aar" -d "$X/$name"
    for jar in "$X/$name/classes.jar" "$X/$name"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    if [ -s "$X/$name/R.txt" ] && [ -d "$X/$name/res" ] && [ "$out" = "$TARGET/classes" ]; then
      res_dirs+=(-S "$X/$name/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$X/$name/AndroidManifest.xml" | head -1)")
      # <id name=".."/> -> <item type="id" ../>; no format= on android: attributes in declare-styleable
      find "$X/$name/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 perl -pi -e \
        's/<id(\s+name=)/<item type="id"$1/g; s{</id>}{</item>}g;
         s{(<attr\b[^>]*>)}{my $t = $1; $t =~ s/\s+format="[^"]*"// if $t =~ /name="android:/; $t}ge'
    fi
  done
  # every @+id declared first, so that @id/ references to ids of later files resolve
  { echo '<?xml version="1.0" encoding="utf-8"?><resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res "$X"/*/res 2>/dev/null | sort -u | sed 's#@+id/\(.*\)#<item type="id" name="\1"/>#'
    echo '</resources>'; } > "$X/ids/res/values/ids.xml"
  extra=$(IFS=:; echo "${packages[*]}")

  # 2. R and the resource package
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    "${res_dirs[@]}" -S "$X/ids/res" -A src/main/assets -I "$FRAMEWORK_RES" \
    -J "$GEN" -F "$TARGET/app-res.apk" --custom-package "$APP_PACKAGE" --extra-packages "$extra"
  find "$GEN" -name R.java -print0 | xargs -0 perl -0pi -e 's{/\*.*?\*/}{}gs'
  echo "$stamp" > "$TARGET/android-prepare.stamp"
fi
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$TARGET/app-res.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$APP_PACKAGE
EOF

# 3. native-lib
gcc -shared -fPIC -O2 -I"$JDK_HOME/include" -I"$JDK_HOME/include/linux" \
  -DPORTAL_API_KEY="\"$PORTAL_API_KEY\"" -DPORTAL_BASE_URL="\"$PORTAL_BASE_URL\"" \
  src/main/cpp/native-lib.c -o "$TARGET/native/libnative-lib.so"
