#!/usr/bin/env bash
# The Android build steps that Maven has no plugin for, run by maven-antrun-plugin after the AARs
# are copied to target/aars: each is unpacked, its classes go on the class paths, Debian's aapt makes
# R for the app and every library package plus the resources apk, and Robolectric is told where.
set -euo pipefail
aars=target/aars
mkdir -p target/classes target/test-classes target/generated-sources/r

extra=()
res=(-S src/main/res)
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  # Robolectric's own AARs (androidx.test) serve the tests alone
  out=target/classes
  case $(basename "$dir") in monitor|espresso-idling-resource) out=target/test-classes;; esac
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$out"; done
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$package" ] && extra+=("$package")
  if [ -d "$dir/res" ]; then
    # Debian's aapt (v1) refuses three forms that newer AARs use; rewrite them on these copies
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr) format="[^"]*"( name="android:[^"]*")#\1\2#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$dir/res")
  fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  -F target/resources.ap_ --extra-packages "$(IFS=:; echo "${extra[*]}")"

mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=src/main/AndroidManifest.xml
android_resource_apk=target/resources.ap_
android_custom_package=com.norlerio.wordoftheday
PROPS
