#!/usr/bin/env bash
# Builds the robot, lays out a Robocode home in target/robocode and runs one headless battle,
# then prints Robocode's results table. Usage: ./battle.sh [other.battle]
set -euo pipefail
battle=$(realpath "${1:-$(dirname "$0")/battles/spinbot.battle}")
cd "$(dirname "$0")"
mvn -q -B -DskipTests process-test-classes
cd target/robocode
java --add-opens=java.base/sun.net.www.protocol.jar=ALL-UNNAMED --add-opens=java.base/java.lang.reflect=ALL-UNNAMED \
	--add-opens=java.desktop/sun.awt=ALL-UNNAMED --add-opens=java.desktop/javax.swing.text=ALL-UNNAMED \
	-Djava.security.manager=allow -cp "$(cat classpath.txt)" \
	robocode.Robocode -battle "$battle" -nodisplay -nosound -results results.txt
cat results.txt
