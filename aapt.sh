#!/usr/bin/env bash
# Unpacks the AARs in target/aar: classes to target/classes; with the app's resources, aapt makes R and the APK.
set -euo pipefail
t=target; res=(); pk=(); rm -rf $t/r
mkdir -p $t/classes $t/r $t/test-classes/com/android/tools
for a in $t/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes
  [ -d $d/res ] || continue
  # Debian's aapt (API 29) reads neither API 31 resources nor <id/> elements.
  rm -rf $d/res/values-v31
  find $d/res -name '*.xml' -exec sed -i -E 's|<id name="([^"]*)" */>|<item type="id" name="\1"/>|g; /<attr name="android:lStar"\/>/d' {} +
  res+=(-S $d/res); pk+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/r --extra-packages "$(IFS=:; echo "${pk[*]}")" -F $t/app.apk
echo "android_resource_apk=$PWD/$t/app.apk" > $t/test-classes/com/android/tools/test_config.properties
